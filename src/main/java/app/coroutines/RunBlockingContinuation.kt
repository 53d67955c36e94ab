/*
 * Resumes a suspended withTimeoutOrNull call: invokeSuspend stores the result, marks the label and
 * calls withTimeoutOrNull again with this object, a zero timeout and a null block.
 */
package app.coroutines

import coroutine.InterceptedContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 描述：挂起函数的续体，保存待执行的代码块、引用与执行状态
 */
class RunBlockingContinuation(completion: Continuation<Unit>?) :
    InterceptedContinuation(completion as Continuation<Any?>?) {
    lateinit var ref: kotlin.jvm.internal.Ref.ObjectRef<*>
    lateinit var block: Function2<*, *, *>

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resume, so withTimeoutOrNull continues from the saved label, ref and
        // block.
        label = label or Int.MIN_VALUE
        // A suspend function can be called as a plain function whose last argument is the
        // Continuation; the cast below exposes that form so this non-suspending method can call
        // it.
        val resume: suspend (Long, suspend CoroutineScope.() -> Any?) -> Any? = ::withTimeoutOrNull
        return (resume as (Long, Function2<*, *, *>?, Continuation<Any?>) -> Any?)(0L, null, this)
    }
}
