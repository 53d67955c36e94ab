/*
 * Changes a shared BPM state by one per call and keeps it within 20 to 350. Depending on mode, it
 * also keeps a gap from a second BPM state.
 */
package app.dialog

import androidx.compose.runtime.MutableIntState

/**
 * BPM 增减按钮：步长 1，上限 350，下限 20。
 * mode 0 增加时不超过 maxBpmState - gapState；其他 mode 减少时须保持比 maxBpmState 高出 gapState 以上。
 */
class TempoStepper(
    private val bpmState: MutableIntState,
    private val maxBpmState: MutableIntState,
    private val gapState: MutableIntState,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(up: Boolean) {
        when (mode) {
            0 -> if (up) {
                if (bpmState.intValue < 350 && bpmState.intValue < maxBpmState.intValue - gapState.intValue) bpmState.intValue++
            } else {
                if (bpmState.intValue > 20) bpmState.intValue--
            }
            else -> if (up) {
                if (bpmState.intValue < 350) bpmState.intValue++
            } else {
                // Example: bpm 131, max 120, gap 10 gives a difference of 11, above 10, so bpm
                // drops to 130. There the difference equals the gap and further presses do
                // nothing.
                if (bpmState.intValue > 20 && bpmState.intValue - maxBpmState.intValue > gapState.intValue) bpmState.intValue--
            }
        }
    }
}
