/*
 * Draws the animated fill of one beat cell: the cell height is split into thirds and the fill
 * rises from the bottom, with its opacity read from the Animatable on each draw.
 */
package app.beat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Fills a beat cell up to the level [index] with an animated alpha. */
class AnimatedDrawLambda(private val index: Int, private val color: Color, private val alpha: Animatable<Float, AnimationVector1D>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val radius = with(scope) { 5.dp.toPx() }
        // Top is (height/3)*(3 - index): with height 90, index 1 gives top 60, so the bottom third
        // is filled, and index 0 gives top 90, an empty rect.
        val bounds = Rect(
            left = 0f,
            top = (scope.size.height / 3) * (3 - index),
            right = scope.size.width,
            bottom = scope.size.height,
        )
        val radii = CornerRadius(radius, radius)
        val path = Path()
        // Levels 0 to 2 round only the bottom corners; level 3 rounds all four; any other index
        // leaves the path empty.
        if (index == 0 || index == 1 || index == 2) {
            path.addRoundRect(
                RoundRect(
                    rect = bounds,
                    bottomLeft = radii,
                    bottomRight = radii,
                    topLeft = CornerRadius.Zero,
                    topRight = CornerRadius.Zero,
                )
            )
        } else if (index == 3) {
            path.addRoundRect(RoundRect(bounds, radii))
        }
        scope.drawPath(
            path = path,
            color = color.copy(alpha = alpha.value),
            alpha = 1f,
        )
    }
}
