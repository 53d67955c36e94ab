/*
 * A suspend block for launch: each animateTo suspends until it finishes, so the two steps run in
 * order and one press takes two runs of spec.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

// 按压缩放动画：先缩小到 0.9，再恢复到 1.0
class PressScaleAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        animatable.animateTo(0.9f, spec)
        animatable.animateTo(1.0f, spec)
    }
}
