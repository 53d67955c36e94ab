/*
 * Wraps a launcher that takes a suspend block as a no-argument action. Kind 0 hands it DelayLoop,
 * and any other kind hands it delayedToggleLoop, both with onStateChange.
 */
package app.dialog

class LaunchAction(
    val callback: (suspend () -> Unit) -> Unit,
    val onStateChange: (Boolean) -> Unit,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                callback {
                    DelayLoop(onStateChange)
                }
            }

            else -> {
                callback {
                    delayedToggleLoop(onStateChange)
                }
            }
        }
    }
}
