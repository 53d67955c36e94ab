/*
 * Steps an integer Compose state up or down by one per call. The value is capped at 300, with a
 * floor of 5 for kind 0 and a floor of 1 for any other kind.
 */
package app.dialog

import androidx.compose.runtime.MutableIntState

class CounterAdjuster(
    @JvmField val counter: MutableIntState,
    @JvmField val kind: Int,
) : (Boolean) -> Unit {
    override operator fun invoke(increment: Boolean) {
        when (kind) {
            0 -> if (increment) {
                if (counter.intValue < 300) {
                    counter.intValue++
                }
            } else if (counter.intValue > 5) {
                // Starting from 6, a decrement gives 5, and further decrements at 5 leave the
                // value unchanged.
                counter.intValue--
            }
            else -> if (increment) {
                if (counter.intValue < 300) {
                    counter.intValue++
                }
            } else if (counter.intValue > 1) {
                counter.intValue--
            }
        }
    }
}
