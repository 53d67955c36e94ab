/*
 * Hands the four auto-speed values to MainActivity.observeAds as an AutoTempoStarter; the cast
 * throws if the fragment is detached or hosted by another activity type.
 */
package app.beat.ui

import app.binding.AdConfig
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.fragment.HomeFragment

class HomeAutoSpeedLambda(private val fragment: HomeFragment) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(cycleTime: Int, increment: Int, minBpm: Int, currentBpm: Int) {
        (fragment.activity as MainActivity).observeAds(
            AdConfig.AUTO_SPEED,
            AutoTempoStarter(cycleTime, increment, minBpm, currentBpm, fragment)
        )
    }
}
