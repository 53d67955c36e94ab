package app.coroutines

import coroutine.InterceptedContinuation
import kotlin.coroutines.Continuation

/**
 * 描述：挂起函数的续体，保存待执行的代码块、引用与执行状态
 */
class RunBlockingContinuation(completion: Continuation<Unit>?) :
    InterceptedContinuation<Unit>(completion) {
    lateinit var ref: kotlin.jvm.internal.c0_2
    lateinit var block: Function2<*, *, *>

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so awaitResult continues from the saved label, ref and
        // block.
        label = label or Int.MIN_VALUE
        return awaitResult(0L, null, this)
    }
}
