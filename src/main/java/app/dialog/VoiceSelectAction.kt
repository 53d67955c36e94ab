/*
 * Click callback that passes the voice, or null when deselect is set, to onSelect if present.
 */
package app.dialog

import com.callato.beat.metronome.bean.Voice

class VoiceSelectAction(
    private val onSelect: ((Voice?) -> Unit)?,
    private val deselect: Boolean,
    private val voice: Voice?,
) : () -> Unit {
    override fun invoke() {
        onSelect?.invoke(if (deselect) null else voice)
    }
}
