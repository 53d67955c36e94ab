/*
 * Holds a continuation's context and caches its intercepted form. intercepted() asks the context's
 * ContinuationInterceptor once and stores the result, and releaseIntercepted() hands it back and
 * marks the cache as completed.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

abstract class InterceptedContinuation : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(context: CoroutineContext?, completion: Continuation<Any?>?) :
            super(completion) {
        _context = context
    }

    private val _context: CoroutineContext?
    override val context: CoroutineContext get() {
        // Reading context throws NullPointerException if neither constructor supplied one.
        return _context!!
    }

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        return intercepted
            ?: (context[ContinuationInterceptor]
                ?.interceptContinuation(this)
                ?: this)
                .also { intercepted = it }
    }

    override fun releaseIntercepted() {
        val intercepted: Continuation<*>? = intercepted
        // Only a wrapper made by an interceptor is released; when no interceptor was found, the
        // cache is this object and needs no release.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!
                .releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
