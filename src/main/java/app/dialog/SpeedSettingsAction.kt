/*
 * Wraps four Compose int states as a no-argument callback. It reads their values only when
 * invoked, so onApply gets the latest interval, step, start and max, in that order.
 */
package app.dialog

import androidx.compose.runtime.MutableIntState

// 把四个状态的当前值交给 onApply
class SpeedSettingsAction(
    private val onApply: (Int, Int, Int, Int) -> Unit,
    private val intervalState: MutableIntState,
    private val stepState: MutableIntState,
    private val startState: MutableIntState,
    private val maxState: MutableIntState,
) : () -> Unit {
    override fun invoke() = onApply(
        intervalState.intValue,
        stepState.intValue,
        startState.intValue,
        maxState.intValue,
    )
}
