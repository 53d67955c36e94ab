/*
 * Draws a static beat cell: a rounded background over the whole size, then a fill rising from the
 * bottom in thirds of the height by level.
 */
package app.beat.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws the rounded background of a beat cell and fills it up to the level [index]. */
class DrawDotLambda(private val index: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val size = scope.size
        val radius = with(scope) { 5.dp.toPx() }
        val bounds = Rect(0f, 0f, scope.size.width, size.height)
        scope.drawRoundRect(
            color = Color(0x0DFFFFFF),
            size = bounds.size,
            cornerRadius = CornerRadius(radius),
        )
        val segmentHeight = scope.size.height / 3
        val index = this.index
        // Fill top is (3 - index) * height/3; e.g. with height 60, index 2 gives top 20, covering
        // the lower two thirds, and index 0 leaves zero height.
        val fillBounds = bounds.copy(top = (3 - index) * segmentHeight)
        val radii = CornerRadius(radius, radius)
        val path = Path()
        // Levels 0 to 2 keep a square top edge and round only the bottom corners; level 3 rounds
        // every corner; other indexes add no shape.
        if (index == 0 || index == 1 || index == 2) {
            path.addRoundRect(
                RoundRect(
                    rect = fillBounds,
                    bottomLeft = radii,
                    bottomRight = radii,
                    topLeft = CornerRadius.Zero,
                    topRight = CornerRadius.Zero,
                )
            )
        } else if (index == 3) {
            path.addRoundRect(RoundRect(fillBounds, radii))
        }
        scope.drawPath(
            path = path,
            color = Color(0x33FFFFFF),
        )
    }
}
