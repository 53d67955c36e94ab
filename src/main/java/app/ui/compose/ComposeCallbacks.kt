/*
 * Turns one integer kind into one of several lambda behaviours, and the companion keeps a single
 * shared instance for each kind. The caller passes the argument that matches the kind. Kind 1
 * takes a draw scope: it draws a thin grey line along the bottom edge, then the wrapped content.
 * Kind 2 takes the playback switch's Boolean: true starts AppState, and false stops playback and
 * tears down automatic speed change. Kind 0 returns null, while every other kind returns Unit.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import app.state.AppState
import app.device.AppLog
import observers.AutoSpeedObserver
import app.coroutines.AppGlobals
import com.callato.beat.metronome.observer.MetronomeObserverTool

class ComposeCallbacks(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return null
            }
            1 -> {
                // The cast throws ClassCastException if this instance is handed anything other
                // than a ContentDrawScope.
                val scope = p1 as ContentDrawScope
                // 0.5dp is converted with the scope's density, so at density 2 the stroke is 1px
                // wide.
                val strokeWidth = with(scope) { 0.5f.dp.toPx() }
                // The line is centred half a stroke above the bottom so the whole stroke stays
                // inside the bounds, for example height 100 and stroke 1 give y = 99.5.
                val y = scope.size.height - strokeWidth / 2
                scope.drawContext.canvas.drawLine(
                    p1 = Offset(0f, y),
                    p2 = Offset(scope.size.width, y),
                    paint = Paint().apply {
                        this.strokeWidth = strokeWidth
                        color = Color(0xFF666666)
                    }
                )
                // Content is drawn after the line, so it paints over the divider wherever the two
                // overlap.
                scope.drawContent()
            }
            2 -> {
                val value = p1 as Boolean
                if (value) {
                    AppState.start()
                } else {
                    // active is cleared only once playback runs.
                    if (AppState.ready) {
                        AppState.active = false
                    }
                    if (AppGlobals.autoSpeedEnabled) {
                        AppLog.instance.log("移除自动变速")
                        // The timer is cancelled before its reference is dropped, so it stops
                        // firing even though nothing holds it anymore.
                        AppGlobals.autoSpeedTimer?.cancel()
                        AppGlobals.autoSpeedTimer = null
                        AppGlobals.autoSpeedEnabled = false
                        // The flag is already false here, so every AutoSpeedObserver is told that
                        // automatic speed change is now off.
                        MetronomeObserverTool.getObservers(AutoSpeedObserver::class.java).forEach {
                            it.callback(AppGlobals.autoSpeedEnabled)
                        }
                    }
                }
            }
            else -> {
                val offset = p1 as Offset
            }
        }
        return Unit
    }

    companion object {
        val NullCallback: Any = ComposeCallbacks(0)
        val DividerDrawer: Any = ComposeCallbacks(1)
        val PlaybackSwitchCallback: Any = ComposeCallbacks(2)
        val PressOffsetHandler: Any = ComposeCallbacks(3)
        val ReleaseOffsetHandler: Any = ComposeCallbacks(4)
        val DragOffsetHandler: Any = ComposeCallbacks(5)
        val LongPressOffsetHandler: Any = ComposeCallbacks(6)
        val TapOffsetHandler: Any = ComposeCallbacks(7)
        val CancelOffsetHandler: Any = ComposeCallbacks(8)
    }
}
