/*
 * Shows the home screen's dialogs from four visibility LiveData values in homeModel, each observed
 * as state starting at false. Each dialog gets a first callback that calls HomeTabLambda with its
 * own index, 2 to 5, plus a handler for its result. A separate non-composable invoke writes two
 * counters into the action button text.
 */
package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dialog.BpmDialog
import app.dialog.FileDialog
import app.dialog.VoiceDialogSurface
import app.dialog.dialogAutoSpeed
import com.callato.beat.ui.fragment.HomeFragment

class HomeComposeContent(private val fragment: HomeFragment) {
    operator fun invoke(isRunning: Int, userPaused: Int) {
        // The label joins both numbers with a slash, e.g. 1 and 0 give "1 / 0".
        fragment.binding.actionButton.setText("$isRunning / $userPaused")
    }

    @Composable
    operator fun invoke() {
        if (fragment.homeModel.firstPanelVisible.observeAsState(false).value) {
            BpmDialog(
                { HomeTabLambda(fragment, 2)() },
                { HomeFragmentCallback(fragment, 0)(it) }
            )
        }
        if (fragment.homeModel.secondPanelVisible.observeAsState(false).value) {
            // The chosen file goes to SettingsCallback.beatRestorer first, then the same
            // HomeTabLambda index 3 as the first callback runs.
            FileDialog(
                { HomeTabLambda(fragment, 3)() },
                { SettingsCallback.beatRestorer(it); HomeTabLambda(fragment, 3)() }
            )
        }
        if (fragment.homeModel.autoSpeedPanelVisible.observeAsState(false).value) {
            dialogAutoSpeed(
                { HomeTabLambda(fragment, 4)() },
                HomeAutoSpeedLambda(fragment)
            )
        }
        if (fragment.homeModel.thirdPanelVisible.observeAsState(false).value) {
            // The pending choice starts at the stored voice; confirm hands it, or null, on.
            val selection = remember { mutableStateOf(MetronomeSettings.loadVoice()) }
            VoiceDialogSurface(
                { HomeTabLambda(fragment, 5)() },
                selection,
                selection.value?.position ?: -1,
                { HomeFragmentCallback(fragment, 1)(it) }
            )
        }
    }
}
