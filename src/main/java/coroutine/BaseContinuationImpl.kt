// Stand-in for kotlin's internal BaseContinuationImpl: runs invokeSuspend on resume and hands a finished result to completion.
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    /**
     * A thrown exception becomes a failed Result. A COROUTINE_SUSPENDED return means this will be
     * resumed again later, so nothing is released or passed on yet. Finishing requires completion
     * to be non-null.
     */
    final override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        releaseIntercepted()
        completion!!.resumeWith(outcome)
    }
}
