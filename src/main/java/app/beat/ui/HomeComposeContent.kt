package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.dialog.DialogVoice
import app.dialog.dialogAutoSpeed
import com.callato.beat.ui.fragment.HomeFragment

class HomeComposeContent(private val fragment: HomeFragment) {
    /**
     * Shows both counts on the dialog button as "isRunning / userPaused".
     */
    operator fun invoke(isRunning: Int, userPaused: Int) {
        fragment.binding.dialogButton.setText("$isRunning / $userPaused")
    }

    @Composable
    operator fun invoke() {
        // Each flag is observed on its own, so several dialogs can show at once. False is assumed
        // until the LiveData emits.
        if (fragment.viewModel.showSettings.observeAsState(false).value) {
            kotlin.jvm.internal.l.a(
                HomeTabLambda(fragment, 2),
                HomeFragmentCallback(fragment, 0)
            )
        }
        if (fragment.viewModel.showBeatPicker.observeAsState(false).value) {
            kotlin.jvm.internal.l.b(
                HomeTabLambda(fragment, 3),
                SettingsCallback.item
            )
        }
        if (fragment.viewModel.showAutoSpeed.observeAsState(false).value) {
            dialogAutoSpeed(
                HomeTabLambda(fragment, 4),
                HomeAutoSpeedLambda(fragment)
            )
        }
        if (fragment.viewModel.showVoice.observeAsState(false).value) {
            DialogVoice(
                HomeTabLambda(fragment, 5),
                HomeFragmentCallback(fragment, 1)
            )
        }
    }
}
