package app.ui.compose

import androidx.compose.runtime.MutableState

class FlagSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 4 stores an empty string and the other kinds store booleans. Any unlisted kind
        // stores false.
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
        return Unit
    }
}
