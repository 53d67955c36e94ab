package app.dialog

import androidx.compose.runtime.MutableState
import com.callato.beat.metronome.bean.Voice

/**
 * Mode 0 passes the held String on, mode 1 the held Voice;
 * any other mode toggles the held Boolean and reports the new value.
 */
class ClickHandler(
    private val callback: ((Any?) -> Unit)?,
    private val holder: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    /**
     * The casts assume the held value matches the mode. Modes 0 and 1 need a non-null callback,
     * while the toggle works without one.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val current = holder.value as String
                callback!!.invoke(current)
            }
            1 -> {
                val current = holder.value as Voice
                callback!!.invoke(current)
            }
            else -> {
                // The new value is stored before the callback sees it.
                holder.value = !(holder.value as Boolean)
                callback?.invoke(holder.value)
            }
        }
    }
}
