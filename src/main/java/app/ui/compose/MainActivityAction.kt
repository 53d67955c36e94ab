/*
 * Three function objects for MainActivity, each choosing its behaviour by the integer kind given
 * at construction. One fetches the activity's model, binding or nav controller, or acts on a
 * background-play dialog choice. One applies observed values, and one stores the keep-screen-on
 * switch and posts it to the model.
 */
package app.ui.compose

import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.coroutines.AppGlobals
import com.callato.beat.R
import com.callato.beat.databinding.ActivityMainBinding
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.model.MainModel

/**
 * MainActivity's parts and actions, by kind: 5 the model, 0 the binding, 1 the nav controller;
 * for the background-play dialog 2 stops playback and closes, 3 keeps playing in the background,
 * 4 hides the dialog.
 */
class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Any {
    /**
     * The result's type depends on kind, so callers cast it to what they asked for.
     */
    override fun invoke(): Any = when (kind) {
        5 -> ViewModelProvider(activity)[MainModel::class.java]
        0 -> DataBindingUtil.setContentView<ActivityMainBinding>(activity, R.layout.activity_main)
        // Expects kind 0 to have set the content view first; a missing fragment makes the cast
        // throw.
        1 -> (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        2 -> {
            activity.model.audioTrackReady.value = false
            activity.finish()
        }
        // true moves the task back even when this activity is not its root.
        3 -> activity.moveTaskToBack(true)
        else -> activity.model.playing.value = false
    }
}

/** Kind 0 shows the playback state on the play box; kind 1 keeps the screen on as the setting says. */
class KeepScreenOnListener(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // For kind 1, anything but true, null included, clears the flag.
        when (kind) {
            0 -> activity.model.audioTrackReady.postValue(value as Boolean)
            else -> if (value == true) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/** The User tab's keep-screen-on switch (kind 3): stores KeepScreen and tells MainActivity. */
class KeepScreenSwitchAction(private val model: MainModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        (AppGlobals.preferenceStore ?: throw Exception("not init")).putBoolean("KeepScreen", checked)
        model.keepScreenOn.postValue(checked)
    }
}
