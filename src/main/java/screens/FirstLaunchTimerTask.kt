/*
 * Runs on a java.util.Timer thread and switches to the UI thread before loading the ad, skipping
 * it once the activity is finishing.
 */
package screens

import com.callato.ads.bean.AdType
import com.callato.beat.ui.activity.MainActivity
import java.util.TimerTask

/** Shows the interstitial ad on the main screen, on its UI thread. */
class FirstLaunchTimerTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            if (!activity.isFinishing) activity.adNative.loadAd(null, AdType.cp, "1")
        }
    }
}
