package app.beat.ui

import app.metronome.MetronomeListener
import app.state.AppState
import com.callato.beat.metronome.observer.MetronomeObserverTool

/** Moves one beat to its next level (0 to 3) and publishes the new notes. */
class BeatCycleAction(private val integers: Array<Int?>, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Levels wrap from 3 back to 0. A null entry at index throws NullPointerException.
        val i = (integers.get(index)!! + 1) % 4
        integers.set(index, i)
        val rate = AppState.metronomeRate
        val notes = rate.getNotes().copyOf()
        notes[index] = i
        rate.setNotes(notes)
        // COUNTDOWN can be shorter than the notes, so indexes past its end are skipped.
        if (AppState.COUNTDOWN.size > index) {
            AppState.COUNTDOWN.set(index, u1.d0_2.K(rate, index))
        }
        for (ref in MetronomeObserverTool.getObservers(MetronomeListener::class.java)) {
            // Each listener gets its own copy, so a change made by one listener never reaches the
            // others or the stored notes.
            ref.onNotesChanged.invoke(notes.copyOf())
        }
    }
}
