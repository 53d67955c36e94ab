/*
 * Hands out PresetProvider's presets cast to their types. Timbres and voices load once, on first
 * use, and getTimbreList returns the unevaluated Lazy, while beat patterns are fetched anew on
 * each call.
 */
package app.metronome.preset

import com.callato.beat.metronome.bean.BeatDate
import com.callato.beat.metronome.bean.Timbre
import com.callato.beat.metronome.bean.Voice

/** The presets of PresetProvider: rhythm patterns, timbres and count-in voices. */
@Suppress("UNCHECKED_CAST")
object TimbreRepository {
    private val timbres = lazy { PresetProvider.TIMBRES() as List<Timbre> }

    val items = lazy { PresetProvider.VOICES() as List<Voice> }

    fun getTimbreList(): Lazy<List<Timbre>> = timbres

    fun getVoices(): List<Voice> = items.value

    fun getBeatDates(): List<BeatDate> = PresetProvider.BEAT_DATES() as List<BeatDate>
}
