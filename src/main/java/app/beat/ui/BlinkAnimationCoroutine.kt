package app.beat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/** Fades the value in, holds it, then fades it out, each step taking half of [durationMillis]. */
class BlinkAnimationCoroutine(private val alpha: Animatable<Float, AnimationVector1D>, private val durationMillis: Int) {
    suspend operator fun invoke() {
        // A full blink takes 1.5 times durationMillis. At 200 ms, that is 100 ms in, 100 ms held,
        // and 100 ms out.
        alpha.animateTo(1f, tween(durationMillis / 2))
        delay((durationMillis / 2).toLong())
        alpha.animateTo(0f, tween(durationMillis / 2))
    }
}
