/*
 * A no-argument callback that writes a fixed value into a shared state when invoked, so a click
 * can switch a flag or clear a value held in state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class FlagSetter(
    state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke() {
        // Kinds 0, 2 and 5 write true, kind 4 writes an empty string, and kinds 1, 3, 6 and any
        // other kind write false.
        when (kind) {
            0 -> {
                state.value = true
            }
            1 -> {
                state.value = false
            }
            2 -> {
                state.value = true
            }
            3 -> {
                state.value = false
            }
            4 -> {
                state.value = ""
            }
            5 -> {
                state.value = true
            }
            6 -> {
                state.value = false
            }
            else -> {
                state.value = false
            }
        }
    }
}
