/*
 * Holds one indicator cell's index, size, background colour and speed, and passes them in the same
 * order to BeatUiComposables.itemViewColor when composed.
 */
package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Composable calling itemViewColor. */
class IndicatorRowContent(private val index: Int, private val width: Dp, private val height: Dp, private val bgColor: Color, private val speed: Int) {
    @Composable
    operator fun invoke() {
        BeatUiComposables.itemViewColor(index, width, height, bgColor, speed)
    }
}
