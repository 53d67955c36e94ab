/*
 * Packs two behaviours into one no-argument callable chosen by type, with invoke passing straight
 * to invoke2 and the untyped fields cast per branch. For type 0, onLogin is a two-string callback
 * given value2's text as user name and mutableState's text as password; any other type treats
 * onLogin as a SkinItem.
 */
package app.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.coroutines.AppGlobals
import com.callato.beat.ui.model.SkinItem

/**
 * type=0：以输入的用户名和密码回调登录；
 * 其他：保存所选皮肤序号，更新状态后回调。
 */
class LoginSubmitAction(
    private val onLogin: Any?,
    private val value2: Any?,
    private val mutableState: MutableState<*>,
    private val type: Int
) : () -> Unit {

    fun invoke2() {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onLogin = onLogin as ((String, String) -> Unit)?
                if (onLogin != null) {
                    @Suppress("UNCHECKED_CAST")
                    val userName = value2 as MutableState<String>
                    onLogin(userName.value, mutableState.value as String)
                }
            }
            else -> {
                val item = onLogin as SkinItem
                // Throws before anything is stored or changed if the preference store is still
                // null.
                val prefs = AppGlobals.preferenceStore ?: throw Exception("not init")
                prefs.putInt(item.index, "BpmSkin")
                (mutableState as MutableIntState).intValue = item.index
                @Suppress("UNCHECKED_CAST")
                val lambda = value2 as (() -> Unit)?
                if (lambda != null) {
                    lambda()
                }
            }
        }
    }

    override fun invoke() {
        invoke2()
    }
}
