package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class TapGestureHandler(
    private val onPress: ((Int) -> Unit)?,
    private val coroutineScope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>,
    private val type: Int,
) : suspend (PointerInputScope) -> Unit {

    // 监听点击手势，按压交给 PressAnimationHandler 处理
    override suspend fun invoke(scope: PointerInputScope) {
        // Every press reports the key's type: 0 starts PulseLoopRunner, 1 PressScaleAnimation. A new
        // handler is built each time this block runs.
        val handler = PressAnimationHandler(onPress, coroutineScope, animatable, spec, type)
        scope.detectTapGestures(onPress = handler)
    }
}
