package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 按压手势处理器
 *
 * ## 功能概述
 * 负责处理用户按压交互事件：
 * - 以事件类型回调按压回调
 * - 启动缩放动画协程
 *
 * ## 线程模型
 * - 缩放动画在父协程作用域的子协程中异步执行
 * - 确保动画不阻塞按压检测
 *
 * @param onPress 按压回调，参数为事件类型
 * @param coroutineScope 父协程作用域
 * @param animatable 动画值容器
 * @param spec 动画规格
 * @param type 事件类型
 */
class PressAnimationHandler(
    private val onPress: ((Int) -> Unit)?,
    private val coroutineScope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val spec: TweenSpec<Float>,
    private val type: Int
) : suspend (PressGestureScope, Offset) -> Unit {

    /**
     * 处理按压事件
     *
     * 根据事件类型回调按压回调，并启动对应的缩放动画协程。
     *
     * @param offset 触摸点坐标
     */
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // Type 0 reports 0 to onPress and runs PulseLoopRunner; any other value reports 1 and runs
        // PressScaleAnimation.
        when (type) {
            0 -> {
                onPress?.invoke(0)
                // onPress runs first, then launch returns at once, so the animation runs in a
                // child of coroutineScope and cancelling that scope stops it.
                coroutineScope.launch { PulseLoopRunner(animatable, spec).run() }
            }
            else -> {
                onPress?.invoke(1)
                coroutineScope.launch(block = PressScaleAnimation(animatable, spec))
            }
        }
    }
}
