/*
 * Loads and saves metronome settings in AppGlobals.preferenceStore: the beat and the note array as
 * Gson JSON, the bpm as an int, and the voice by its uId. Every accessor throws a plain Exception
 * while the store is null. The beat and bpm savers can call AppState.refresh, then always notify
 * their observers, and updateNotes notifies BeatIndexObserver observers.
 */
package app.beat.ui

import com.google.gson.Gson
import com.callato.beat.metronome.bean.BeatBean
import com.callato.beat.metronome.bean.Voice
import com.callato.beat.metronome.observer.MetronomeObserverTool
import app.coroutines.AppGlobals
import app.metronome.preset.TimbreRepository
import app.state.AppState
import observers.BeatIndexObserver
import observers.BeatUiUpdater
import observers.TimeSignatureObserver
import widget.TempChangeListener

object MetronomeSettings : TempChangeListener {

    fun loadBeat(): BeatBean {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")

        val value = pStore.getString("beats")
        // If nothing is stored, this builds a default beat with id 1 from the first entry of
        // TimbreRepository.getBeatDates(), so that list must not be empty.
        return if (value.isEmpty()) {
            val beatDates = TimbreRepository.getBeatDates()
            BeatBean(
                1,
                beatDates[0].uid,
                beatDates[0].data
            )
        } else {
            Gson().fromJson(value, BeatBean::class.java)
        }
    }

    fun loadBpm(): Int {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        // If no bpm has been saved, this returns 60.
        return pStore.prefs.getInt("bpm", 60)
    }

    fun loadNotes(): Array<Int> {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        val value = pStore.getString("notes")
        // The default is four beats, [3, 1, 1, 1], and this array's length is the beat count that
        // saveBeat reports.
        return if (value.isEmpty()) arrayOf(3, 1, 1, 1) else Gson().fromJson(
            value,
            Array<Int>::class.java
        )
    }

    fun loadVoice(): Voice? {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        val id = pStore.getString("voiceId")
        var voice: Voice? = null
        // An empty id, which saveVoice(null) writes, gives null, and so does an id that
        // getVoices() no longer lists.
        if (id.isNotEmpty()) {
            for (vs in TimbreRepository.getVoices()) {
                if (vs.uId == id) {
                    voice = vs
                    break
                }
            }
        }
        return voice
    }

    fun saveBeat(beat: BeatBean, notify: Boolean) {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        val value = Gson().toJson(beat)
        pStore.putString("beats", value)
        if (notify) {
            AppState.refresh()
        }
        // This runs even when notify is false, and each observer gets the stored note count and
        // the beat's id.
        for (listener in MetronomeObserverTool.getObservers(TimeSignatureObserver::class.java)) {
            listener.callback(loadNotes().size, beat.id)
        }
    }

    fun saveBpm(bpm: Int, notify: Boolean) {
        var bpmFinal = bpm
        // The bpm is clamped to 20..350 before it is stored, so 10 is saved as 20 and 400 as 350.
        if (bpmFinal < 20) {
            bpmFinal = 20
        }
        if (bpmFinal > 350) {
            bpmFinal = 350
        }

        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        // putInt takes the value first and the key second.
        pStore.putInt(bpmFinal, "bpm")
        if (notify) {
            AppState.refresh()
        }

        // The observers get the bpm read back from the store, which is the clamped value and not
        // the argument.
        for (listener in MetronomeObserverTool.getObservers(BeatUiUpdater::class.java)) {
            listener.callback(loadBpm())
        }
    }

    fun saveNotes(value: Array<Int>) {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        val json = Gson().toJson(value)
        pStore.putString("notes", json)
    }


    fun updateNotes(note: Array<Int>) {
        saveNotes(note)

        for (listener in MetronomeObserverTool.getObservers(BeatIndexObserver::class.java)) {
            // Each observer gets its own copy, so changes it makes do not reach the caller's
            // array.
            listener.callback((note.copyOf()))
        }
    }

    /** Stores the note value of the beat. */
    fun saveJie(id: Int) = saveBeat(loadBeat().copy(id = id), false)

    fun saveVoice(voice: Voice?) {
        val pStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        // A null voice is stored as an empty id, which loadVoice reads back as no voice.
        if (voice != null) {
            pStore.putString("voiceId", voice.uId)
        } else {
            pStore.putString("voiceId", "")
        }
    }
}
