package app.beat.ui

import androidx.compose.runtime.Composable

/** Composable calling BeatUI. */
class BeatIndicatorContent(private val isVisible: Int, private val isPlaying: Boolean, private val bpm: Array<Int>, private val beatCounts: Boolean, private val beats: Int, private val isDarkTheme: Boolean) {
    /**
     * Passes the constructor values through unchanged and in order, so they must line up with
     * BeatUI's parameters.
     */
    @Composable
    operator fun invoke() {
        BeatUiComposables.BeatUI(
            isVisible,
            isPlaying,
            bpm,
            beatCounts,
            beats,
            isDarkTheme,
        )
    }
}
