/*
 * Handles the login screen: the composable shows LoginContent and routes its submit to a mode 0
 * instance, which validates the input, saves the user name to preferences and closes the activity.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.coroutines.AppGlobals
import app.device.ToastUtil
import com.callato.beat.ui.activity.LoginActivity

class LoginLambda(
    val activity: LoginActivity,
    val mode: Int
) : Function2<Any?, Any?, Any> {
    // Mode 0: login submit callback receiving user name and password
    override fun invoke(param1: Any?, param2: Any?): Any {
        when (mode) {
            0 -> {
                val name = param1 as String
                val password = param2 as String
                // Name is checked first, so with both fields empty only the name prompt appears.
                when {
                    name.isEmpty() -> ToastUtil.instance.show(activity, "请输入用户名")
                    password.isEmpty() -> ToastUtil.instance.show(activity, "请输入密码")
                    else -> {
                        // Throws if the preference store was never set.
                        val store = AppGlobals.preferenceStore ?: throw Exception("not init")
                        store.prefs.edit().putString("user", name).apply()
                        activity.finish()
                    }
                }
            }
        }
        return Unit
    }

    // Login screen content, wired to the mode 0 callback
    @Composable
    operator fun invoke() {
        // Keyed on activity, the callback survives recomposition until the activity changes.
        val onLogin = remember(activity) { LoginLambda(activity, 0) }
        LoginContent { user, pass -> onLogin(user, pass) }
    }
}
