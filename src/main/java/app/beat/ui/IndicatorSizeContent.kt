package app.beat.ui

import androidx.compose.runtime.Composable

/** Composable calling itemViewBg. */
class IndicatorSizeContent(private val width: Float, private val height: Float, private val index: Int) {
    @Composable
    operator fun invoke() {
        // The argument order differs from the constructor: index comes first, then width and
        // height.
        BeatUiComposables.itemViewBg(index, width, height)
    }
}
