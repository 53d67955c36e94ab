package app.coroutines

import coroutine.InterceptedContinuation
import kotlin.coroutines.Continuation

/**
 * 描述：挂起函数的续体，保存迭代器与执行状态
 */
class IteratorContinuation(completion: Continuation<Unit>?) :
    InterceptedContinuation<Unit>(completion) {
    lateinit var iterator: Iterator<*>

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resume, telling the suspend function to continue from label.
        label = label or Int.MIN_VALUE
        return kotlin.jvm.internal.l.w(null, this)
    }
}
