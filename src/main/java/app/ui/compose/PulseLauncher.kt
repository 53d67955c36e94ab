/*
 * Starts the pulse animation in the given coroutine scope, but only when step is 0; for any other
 * step, start does nothing.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PulseLauncher(
    private val step: Int,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>,
) {
    fun start() {
        if (step == 0) {
            // Each call launches a new coroutine, and a new animateTo on the same Animatable
            // cancels any pulse still running.
            scope.launch {
                PulseAnimationRunner(
                    animatable = animatable,
                    spec = spec
                ).run()
            }
        }
    }
}
