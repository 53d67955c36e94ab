package app.dialog

import androidx.compose.runtime.MutableIntState

// 把四个状态的当前值交给 onApply
class SpeedSettingsAction(
    private val onApply: (Int, Int, Int, Int) -> Unit,
    private val bpmState: MutableIntState,
    private val beatsState: MutableIntState,
    private val accentState: MutableIntState,
    private val volumeState: MutableIntState,
) : () -> Unit {
    /**
     * Reads each state on every call, so onApply gets the current values, not those at
     * construction.
     */
    override fun invoke() = onApply(
        bpmState.intValue,
        beatsState.intValue,
        accentState.intValue,
        volumeState.intValue,
    )
}
