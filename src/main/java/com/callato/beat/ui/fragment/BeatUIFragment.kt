/*
 * Hosts the beat board in a ComposeView whose content comes from ComposeLambda with index 6. Once
 * the view exists, it seeds its state from AppState.ready, the stored BeatColor preference and the
 * saved notes. It then registers four metronome observers, each wrapping a BeatUiCallback with its
 * own index from 0 to 3.
 */
package com.callato.beat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.callato.beat.metronome.observer.MetronomeObserverTool
import app.state.AppState
import app.ui.compose.ComposeLambda
import app.coroutines.AppGlobals
import app.beat.ui.BeatUiCallback
import app.beat.ui.MetronomeSettings
import observers.PlayingObserver
import observers.BeatIndexObserver
import observers.BeatUiUpdater
import observers.ItemColorUpdater

/**
 * Screen state is held in Compose state, so writes from the observers recompose the beat board.
 */
class BeatUIFragment : Fragment() {
    val selectedBeat = mutableStateOf(-1)
    val beatColor = mutableStateOf(true)
    /**
     * Four-entry default, shown only until onViewCreated replaces it with the saved notes.
     */
    val beatPattern = mutableStateOf(arrayOf(3, 1, 1, 1))
    val showItemColor = mutableStateOf(false)
    val bpm = mutableStateOf(50)
    val isLoading = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeLambda(this@BeatUIFragment, 6)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item colours are shown only when AppState reports ready at view creation.
        showItemColor.value = AppState.ready

        // Fails fast with a plain Exception if the preference store was not set up before this
        // view is created.
        val preferenceStore = AppGlobals.preferenceStore ?: throw Exception("not init")
        // Reads the BeatColor flag, defaulting to true when it was never stored.
        beatColor.value = preferenceStore.prefs.getBoolean("BeatColor", true)

        // copyOf gives the state its own array, so later writes to the array loadNotes returns do
        // not alter the displayed pattern.
        beatPattern.value = MetronomeSettings.loadNotes().copyOf()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        MetronomeObserverTool.observe(
            viewLifecycleOwner,
            BeatIndexObserver(BeatUiCallback(this, 0)),
            PlayingObserver(BeatUiCallback(this, 1)),
            ItemColorUpdater(BeatUiCallback(this, 2)),
            BeatUiUpdater(BeatUiCallback(this, 3))
        )

    }
}
