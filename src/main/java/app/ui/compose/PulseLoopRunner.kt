/*
 * Runs one shrink-and-restore cycle, down to 0.9 and back to 1, taking twice the tween's duration
 * because each animateTo suspends until it finishes.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

class PulseLoopRunner(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>,
) {
    suspend fun run() {
        animatable.animateTo(targetValue = 0.9f, animationSpec = spec)
        animatable.animateTo(targetValue = 1f, animationSpec = spec)
    }
}
