package app.beat.ui

import observers.BeatIndexObserver
import app.state.AppState
import com.callato.beat.metronome.observer.MetronomeObserverTool

/** Moves one beat to its next level (0 to 3) and publishes the new notes. */
class BeatCycleAction(private val integers: Array<Int>, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Levels wrap from 3 back to 0. A null entry at index throws NullPointerException.
        val i = (integers.get(index) + 1) % 4
        integers.set(index, i)
        val rate = AppState.metronomeSettings
        val notes = rate.loadNotes().copyOf()
        notes[index] = i
        rate.saveNotes(notes)
        // noteSounds can be shorter than the notes, so indexes past its end are skipped.
        if (AppState.noteSounds.size > index) {
            AppState.noteSounds.set(index, AppState.noteSound(i))
        }
        for (ref in MetronomeObserverTool.getObservers(BeatIndexObserver::class.java)) {
            // Each listener gets its own copy, so a change made by one listener never reaches the
            // others or the stored notes.
            ref.callback(notes.copyOf())
        }
    }
}
