/*
 * Wraps one ImmersionBar call so every general screen can share it; the settings chained in setup
 * take effect only when init runs on the activity passed in.
 */
package app.window

import android.app.Activity
import com.callato.beat.R
import com.gyf.immersionbar.ImmersionBar

/** The general screens' status bar: the app's background colour, content below it. */
object WindowInsetsHelper {
    fun setup(activity: Activity) {
        ImmersionBar.with(activity).statusBarColor(R.color.background).fitsSystemWindows(true).init()
    }
}
