/*
 * Plays one press pulse on a shared Animatable: it scales down to 0.9 and then back to 1, and each
 * leg uses the same tween.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

class PulseAnimationRunner(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>,
) {
    suspend fun run() {
        animatable.animateTo(targetValue = 0.9f, animationSpec = spec)
        animatable.animateTo(targetValue = 1f, animationSpec = spec)
    }
}
