package app.beat.ui

import app.state.AppState
import com.callato.beat.ui.fragment.BeatUIFragment

/** Pushes metronome updates into the state of a [BeatUIFragment]; [index] selects the kind of update. */
class BeatUiCallback(private val fragment: BeatUIFragment, private val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The value must match the index: 0 takes an Array<Int>, 1 and 2 a Boolean. A mismatch
        // throws ClassCastException.
        when (index) {
            0 -> fragment.beatPattern.value = value as Array<Int>
            1 -> fragment.showItemColor.value = value as Boolean
            2 -> fragment.beatColor.value = value as Boolean
            else -> {
                // Half a beat in milliseconds, kept between 10 and 200.
                var duration = 60000 / AppState.metronomeSettings.loadBpm() / 2
                // With integer division, 120 bpm gives 250 and is capped to 200, and 3000 bpm
                // gives exactly 10.
                if (duration > 200) {
                    duration = 200
                }
                val clamped = if (duration < 10) 10 else duration
                fragment.bpm.value = clamped
            }
        }
    }
}
