/*
 * Each tick passes the milliseconds left to TimingTool. Because onTick is not called at zero,
 * onFinish sets 0 itself, then clears the timer before stopping playback.
 */
package playback

import android.os.CountDownTimer
import com.callato.beat.metronome.tool.TimingTool

/** The timer's countdown: it shows the time left, and at zero the timer stops playback. */
class TickTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) = TimingTool.setTickPosition(millisUntilFinished)

    override fun onFinish() {
        TimingTool.setTickPosition(0)
        TimingTool.countDownTimer = null
        TimingTool.setPlaying(false)
    }
}
