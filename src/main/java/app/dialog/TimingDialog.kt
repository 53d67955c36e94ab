/*
 * Bottom dialog with two wheel pickers for a duration, minutes 0 to 50 and seconds 0 to 59. The
 * binding and onConfirm are public so TimingButtonClickListener can read the pickers and deliver
 * the confirmed milliseconds. The dialog itself only fills the pickers and places the window.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.beat.ui.SettingsCallback
import com.callato.beat.R
import com.callato.beat.databinding.DialogTimingBinding

class TimingDialog(
    context: Context
) : Dialog(context, R.style.bottom_dialog) {
    val binding: DialogTimingBinding by lazy {
        DialogTimingBinding.inflate(layoutInflater)
    }

    /**
     * Confirmed durations, in milliseconds, go to SettingsCallback.timingSetter.
     */
    val onConfirm: (Long) -> Unit = { SettingsCallback.timingSetter(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Entries are numeric strings that the confirm listener parses with toInt, so they must
        // stay digits only.
        binding.pickerMinute.setData((0..50).map { it.toString() }.toCollection(ArrayList()))
        binding.pickerMinute.setmMaxTextSize(15F.rDp)
        binding.pickerMinute.setmMinTextSize(17F.rDp)
        binding.pickerMinute.setmMaxColorText(Color.parseColor("#6FF3CB"))
        binding.pickerMinute.setmMinColorText(Color.parseColor("#5F676A"))
        // Index 1 of the minute list, so the picker opens at 1 minute 0 seconds, above the
        // 10-second minimum.
        binding.pickerMinute.setSelected(1)

        binding.pickerSecond.setData((0..59).map { it.toString() }.toCollection(ArrayList()))
        binding.pickerSecond.setmMaxTextSize(15F.rDp)
        binding.pickerSecond.setmMinTextSize(17F.rDp)
        binding.pickerSecond.setmMaxColorText(Color.parseColor("#6FF3CB"))
        binding.pickerSecond.setmMinColorText(Color.parseColor("#5F676A"))
        binding.pickerSecond.setSelected(0)

        // Kind 0 cancels; any nonzero kind, here 1, confirms.
        binding.btnCancel.setOnClickListener(TimingButtonClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(TimingButtonClickListener(this, 1))
    }

    /**
     * The layout params are applied after super.show(), stretching the window across the width at
     * the bottom.
     */
    override fun show() {
        super.show()
        this.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            window.attributes = params
        }
    }
}
