package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Composable calling itemViewColor. */
class IndicatorRowContent(private val index: Int, private val color: Dp, private val animationDuration: Dp, private val size: Color, private val animationState: Int) {
    @Composable
    operator fun invoke() {
        // Passes all five constructor values straight through, in constructor order, to
        // itemViewColor.
        BeatUiComposables.itemViewColor(index, color, animationDuration, size, animationState)
    }
}
