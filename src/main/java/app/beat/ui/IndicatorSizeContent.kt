/*
 * Stores a cell's size and index, then composes BeatUiComposables.itemViewBg with index moved to
 * the first argument.
 */
package app.beat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** Composable calling itemViewBg. */
class IndicatorSizeContent(private val width: Dp, private val height: Dp, private val index: Int) {
    @Composable
    operator fun invoke() {
        BeatUiComposables.itemViewBg(index, width, height)
    }
}
