/*
 * One listener class serves both timing-dialog buttons, chosen by kind. Kind 0 dismisses; any
 * other kind turns the picked minutes and seconds into milliseconds and forwards them.
 */
package app.dialog

import android.view.View
import app.device.ToastUtil

// 计时弹窗的取消与确定按钮。
class TimingButtonClickListener(
    private val dialog: TimingDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // 取消
            0 -> dialog.dismiss()
            // 确定
            else -> {
                val minutes: Int = dialog.binding.pickerMinute.getStringData().toInt()
                val seconds: Int = dialog.binding.pickerSecond.getStringData().toInt()
                val totalSeconds: Int = minutes * 60 + seconds
                // Example: 0 min 9 s gives 9000 ms, below 10000, so a toast appears and the dialog
                // stays open.
                if (totalSeconds * 1000L < 10000L) {
                    ToastUtil.showToast(dialog.context, "最小时间为10S")
                } else {
                    dialog.onConfirm(totalSeconds * 1000L)
                    dialog.dismiss()
                }
            }
        }
    }
}
