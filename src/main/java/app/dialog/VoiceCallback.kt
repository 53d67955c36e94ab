package app.dialog

import com.callato.beat.metronome.bean.Voice

/**
 * A singleton, so it can be passed wherever a (Voice) -> Unit handler is needed.
 */
object VoiceCallback : (Voice) -> Unit {
    // The chosen voice is ignored
    override fun invoke(call: Voice) {

    }
}
