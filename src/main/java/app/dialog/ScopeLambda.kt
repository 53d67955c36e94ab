/*
 * A function object whose mode picks what it does with its argument. Mode 0 draws a 1dp line along
 * the bottom edge of a draw scope and then the content, mode 1 returns a map entry's value, and
 * any other mode returns null. The companion holds one shared instance for each of modes 0 to 3.
 */
package app.dialog

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.collections.Map.Entry

class ScopeLambda(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> { // DRAW_DIVIDER
                val scope = p1 as ContentDrawScope
                with(scope) {
                    val lineHeight = 1.dp.toPx()
                    // Centring the stroke half a line above the bottom keeps its full width inside
                    // the bounds. For example, height 100px with a 3px line gives y 98.5.
                    val top = size.height - lineHeight / 2

                    val canvas = drawContext.canvas
                    val paint = Paint().apply {
                        strokeWidth = lineHeight
                        color = Color(0xFFFF6FF3CB)
                    }
                    canvas.drawLine(
                        Offset(0f, top),
                        Offset(size.width, top),
                        paint
                    )
                    // The content is drawn after the line, so it paints over the line wherever
                    // they overlap.
                    drawContent()
                }
                // Unit is returned because invoke must produce a value.
                Unit
            }
            1 -> {
                val item = p1 as Entry<*, *>
                item.value
            }
            else -> {
                null
            }
        }
    }

    companion object {
        val DRAW_DIVIDER = ScopeLambda(0)
        val EXTRACT_ITEM = ScopeLambda(1)
        val NULL_RESULT = ScopeLambda(2)
        val NULL_RESULT_ALT = ScopeLambda(3)
    }
}
