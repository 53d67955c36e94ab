/*
 * Shows four toggle rows, for vibration, flash, beat colour blocks and keeping the screen on. Each
 * row starts from a boolean that is read from AppGlobals.preferenceStore during composition.
 * Vibration and flash default to off, and the other two default to on. The first three rows pass
 * changes to SettingsCallback setters, and the last passes them to a KeepScreenSwitchAction built
 * with the view model. Composition throws if the store is not yet set.
 */
package app.beat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.callato.beat.R
import com.callato.beat.ui.model.MainModel
import app.coroutines.AppGlobals
import app.ui.compose.KeepScreenSwitchAction

@Composable
fun UserSettingsContent(viewModel: MainModel) {
    Column(verticalArrangement = Arrangement.Top) {
        // 震动
        val vib = (AppGlobals.preferenceStore ?: throw Exception("not init")).getBoolean("vibrate", false)
        // The stored value is only the row's starting state, and the lambda gets the new checked
        // value on each toggle.
        UserFragmentComponents.FunctionItem("震动", R.drawable.ic_contact_page_36, vib) {
            SettingsCallback.vibrateSetter(it)
        }

        // 闪光灯
        val flash = (AppGlobals.preferenceStore ?: throw Exception("not init")).getBoolean("flash", false)
        UserFragmentComponents.FunctionItem(
            "闪光灯开关",
            R.drawable.ic_account_circle_36,
            flash
        ) {
            SettingsCallback.flashSetter(it)
        }

        // 节拍色块
        val beatColor = (AppGlobals.preferenceStore ?: throw Exception("not init")).getBoolean("BeatColor", true)
        // The key is "BeatColor", capitalised, unlike the lower-case "vibrate" and "flash" keys.
        UserFragmentComponents.FunctionItem(
            "节拍色块开关",
            R.drawable.ic_add_layers_36,
            beatColor
        ) {
            // The beat colour toggle goes through beatColorSetter.
            SettingsCallback.beatColorSetter(it)
        }

        // 屏幕常亮
        val screenState = (AppGlobals.preferenceStore ?: throw Exception("not init")).getBoolean("KeepScreen", true)

        // Keep-screen reads a separate store, defaults to on and is handled by KeepScreenSwitchAction
        // kind 3.
        UserFragmentComponents.FunctionItem("屏幕常亮", R.drawable.ic_settings_36, screenState) { checked ->
            KeepScreenSwitchAction(viewModel, 3)(checked)
        }
    }
}
