/*
 * A draw-with-content step that paints a white 2.5dp line across the full width and then draws the
 * content over it.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

object UnderlineDrawer : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as ContentDrawScope
        val strokeWidth = with(scope) { 2.5f.dp.toPx() }
        // Centers the stroke 10dp below the bottom edge: at density 2 with a height of 100px, the
        // stroke is 5px and y = 100 - 2.5 + 20 = 117.5.
        val y = scope.size.height - strokeWidth / 2f + with(scope) { 10.dp.toPx() }
        scope.drawContext.canvas.drawLine(
            p1 = Offset(0f, y),
            p2 = Offset(scope.size.width, y),
            paint = Paint().apply {
                this.strokeWidth = strokeWidth
                color = Color.White
            },
        )
        scope.drawContent()
        return Unit
    }
}
