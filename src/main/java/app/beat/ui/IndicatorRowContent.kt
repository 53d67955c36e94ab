package app.beat.ui

import androidx.compose.runtime.Composable

/** Composable calling itemViewColor. */
class IndicatorRowContent(private val index: Int, private val color: Float, private val animationDuration: Float, private val size: Long, private val animationState: Int) {
    @Composable
    operator fun invoke() {
        // Passes all five constructor values straight through, in constructor order, to
        // itemViewColor.
        BeatUiComposables.itemViewColor(index, color, animationDuration, size, animationState)
    }
}
