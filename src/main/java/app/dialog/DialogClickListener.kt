/*
 * Handles the two dialog buttons. Type 0 only dismisses. Any other type resizes the stored notes
 * to the beat count on the wheel, keeping existing entries and padding with 1, then saves the beat
 * and dismisses.
 */
package app.dialog

import android.view.View
import app.state.AppState

class DialogClickListener(private val dialog: BeatDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                val beats = dialog.binding.wheelBeat.stringData
                beats?.let {
                    val temp = mutableListOf<Int>()
                    // For example, notes [2, 3] with the wheel at "4" become [2, 3, 1, 1], and "1"
                    // gives [2].
                    val beatCount = it.toInt()
                    for (i in 0 until beatCount) {
                        val notes = AppState.metronomeSettings.loadNotes()
                        if (i < notes.size) {
                            temp.add(notes[i])
                        } else temp.add(1)
                    }
                    AppState.metronomeSettings.updateNotes(temp.toTypedArray())
                    dialog.dismissCallback()
                }
                // This runs even when stringData is null, so the beat is saved whether or not the
                // notes changed.
                AppState.metronomeSettings.saveBeat(dialog.xbeat, true)
                dialog.dismiss()
            }
        }
    }
}
