/*
 * A click handler whose kind picks the job. Kind 0 feeds the click time to the shared tap history.
 * Any other kind cancels the countdown, clears playing and tells every TimerRunningObserver false.
 */
package handlers

import android.view.View
import app.beat.ui.MetronomeSettings
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.metronome.tool.TimingTool
import observers.TimerRunningObserver

/** Home's tap tempo (kind 0) and timer cancel (kind 1). */
class HomeMenuClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> tap(System.currentTimeMillis())
            else -> {
                TimingTool.countDownTimer?.cancel()
                TimingTool.countDownTimer = null
                TimingTool.isPlaying = false
                for (observer in MetronomeObserverTool.getObservers(TimerRunningObserver::class.java)) {
                    observer.callback(false)
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so taps from every listener instance count together.
         */
        private val taps = ArrayList<Long>()

        /**
         * Taps less than two seconds apart set the tempo from their average interval, over the
         * last four taps; a longer pause starts a new count.
         */
        fun tap(time: Long) {
            if (taps.isNotEmpty() && time - taps.last() > 2000) taps.clear()
            taps.add(time)
            if (taps.size > 5) taps.removeAt(0)
            if (taps.size >= 2) {
                // Average gap over the kept taps. Taps at 0, 500 and 1000 ms give 1000 / 2 = 500,
                // so 60000 / 500 = 120 bpm. A gap over 2000 ms restarts the list, and at most five
                // taps stay. Interval 0 is skipped, which avoids dividing by zero.
                val interval = (taps.last() - taps.first()) / (taps.size - 1)
                if (interval > 0) MetronomeSettings.saveBpm((60000 / interval).toInt(), true)
            }
        }
    }
}
