/*
 * Each tick saves the next tempo, and the finish clears AppGlobals' auto-speed timer and flag.
 */
package app.state

import android.os.CountDownTimer
import app.beat.ui.MetronomeSettings
import app.coroutines.AppGlobals
import kotlin.math.min

/**
 * Auto speed: starts at minBpm and raises the tempo by increment every cycleTime seconds, up to
 * maxBpm; when the time is up, auto speed ends.
 */
class AutoTempoTimer(
    val totalTime: Double,
    val cycleTime: Int,
    val minBpm: Int,
    val increment: Int,
    val maxBpm: Int,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    private var step = 0

    override fun onTick(millisUntilFinished: Long) {
        // Tick n saves minBpm + increment * n, capped at maxBpm: with 60 and 5 that gives 60, 65,
        // 70, and then the value holds at the cap.
        MetronomeSettings.saveBpm(min(minBpm + increment * step, maxBpm), true)
        step++
    }

    override fun onFinish() {
        AppGlobals.autoSpeedTimer = null
        AppGlobals.setAutoTempoActive(false)
    }
}
