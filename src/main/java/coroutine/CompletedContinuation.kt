// Marks an InterceptedContinuation whose intercepted form was released (a copy of kotlin's internal CompletedContinuation).
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Reading context or calling resumeWith throws IllegalStateException, so any late use of a
 * released continuation fails at once; only toString returns normally.
 */
internal object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
