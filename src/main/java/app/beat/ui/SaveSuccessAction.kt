/*
 * Runs as an RxJava Action after a save: shows a success toast if the fragment still has a
 * context, then logs the save.
 */
package app.beat.ui

import app.device.AppLog
import app.device.ToastUtil
import com.callato.beat.ui.fragment.HomeFragment
import io.reactivex.functions.Action

class SaveSuccessAction(
    private val fragment: HomeFragment
) :
    Action {
    override fun run() {
        fragment.context?.let { ToastUtil.show(it,"保存成功 在文件中查看") }
        AppLog.log("保存成功")
    }
}
