/*
 * Applies settings through shared instances chosen by kind. Kind 0 restores a saved BeatItem into
 * the metronome, and kind 1 sets the timing start position. Kinds 2 to 4 write a Boolean
 * preference through the Boolean overload. Any kind other than 0 to 3 is handled as the beat-color
 * switch, which also notifies every registered ItemColorUpdater.
 */
package app.beat.ui

import app.coroutines.AppGlobals
import app.beat.ui.MetronomeSettings.saveBeat
import app.beat.ui.MetronomeSettings.saveBpm
import app.beat.ui.MetronomeSettings.updateNotes
import app.entity.BeatItem
import app.state.AppState
import com.google.gson.Gson
import com.callato.beat.metronome.bean.BeatBean
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.metronome.tool.TimingTool
import observers.ItemColorUpdater

class SettingsCallback(private val kind: Int) : (Any?) -> Any {
    companion object {
        val beatRestorer = SettingsCallback(0)
        val timingSetter = SettingsCallback(1)
        val vibrateSetter = SettingsCallback(2)
        val flashSetter = SettingsCallback(3)
        val beatColorSetter = SettingsCallback(4)
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> (p1 as BeatItem).let { beatItem ->
                // 恢复节拍器
                saveBpm(beatItem.bpm, false)
                // note must hold a JSON int array, and !! throws when Gson yields null, as it does
                // for an empty string.
                val notes = Gson().fromJson(beatItem.note, Array<Int>::class.java)!!
                updateNotes(notes)
                val beat = Gson().fromJson(beatItem.beat, BeatBean::class.java)!!
                saveBeat(beat, false)
                // Refresh runs after the BPM, notes and beat are saved. The start call follows
                // only when the state is not yet ready.
                AppState.refresh()
                if (!AppState.ready) AppState.start()
            }
            1 -> TimingTool.INSTANCE.setStartPosition((p1 as Number).toLong())
            2 -> invoke(p1 as Boolean)
            3 -> invoke(p1 as Boolean)
            else -> invoke(p1 as Boolean)
        }
        return Unit
    }

    fun invoke(value: Boolean) {
        // Throws when AppGlobals.preferenceStore has not been set yet.
        val store = AppGlobals.preferenceStore ?: throw Exception("not init")
        when (kind) {
            2 -> store.putBoolean("vibrate", value)
            3 -> store.putBoolean("flash", value)
            else -> {
                store.putBoolean("BeatColor", value)
                // After the flag is stored, each registered ItemColorUpdater gets the new value.
                MetronomeObserverTool.getObservers(ItemColorUpdater::class.java).forEach {
                    it.callback(value)
                }
            }
        }
    }
}
