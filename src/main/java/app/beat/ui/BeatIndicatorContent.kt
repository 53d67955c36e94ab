/*
 * Holds the beat indicator's arguments and passes them unchanged to BeatUiComposables.BeatUI when
 * invoked.
 */
package app.beat.ui

import androidx.compose.runtime.Composable

/** Composable calling BeatUI. */
class BeatIndicatorContent(private val index: Int, private val beatAccent: Boolean, private val beats: Array<Int>, private val playing: Boolean, private val speed: Int, private val mute: Boolean) {
    /**
     * Callable only from within a composable context.
     */
    @Composable
    operator fun invoke() {
        BeatUiComposables.BeatUI(
            index,
            beatAccent,
            beats,
            playing,
            speed,
            mute,
        )
    }
}
