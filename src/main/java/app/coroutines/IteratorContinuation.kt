/*
 * Resumes a suspended joinAll call: invokeSuspend stores the result, marks the label as resumed
 * and calls joinAll again with this object as its continuation.
 */
package app.coroutines

import coroutine.InterceptedContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * 描述：挂起函数的续体，保存迭代器与执行状态
 */
class IteratorContinuation(completion: Continuation<Unit>?) :
    InterceptedContinuation(completion as Continuation<Any?>?) {
    lateinit var iterator: Iterator<*>

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit, so label 1 becomes 0x80000001 and the low
        // bits keep the saved step.
        label = label or Int.MIN_VALUE
        return (Collection<Job>::joinAll as (Collection<Job>?, Continuation<Unit>) -> Any?)(null, this)
    }
}
