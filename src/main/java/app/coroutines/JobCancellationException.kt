/*
 * Defines a cancellation exception tied to a Job, with an empty stack trace and equality over
 * message, job and cause.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * 描述：携带所属 Job 的取消异常
 */
class JobCancellationException constructor(
    message: String?,
    cause: Throwable?,
    /**
     * the job this exception is associated with
     */
    @Transient @JvmField val job: Job
) : CancellationException(message) {

    /**
     * The superclass constructor sets no cause, so a non-null cause is attached here and a null
     * one is left unset.
     */
    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is JobCancellationException && other.message == message
                && other.job == job && other.cause == cause
    }

    /**
     * Skips capturing frames, so every instance carries an empty stack trace.
     */
    override fun fillInStackTrace(): Throwable {
        // strip stack trace
        stackTrace = arrayOf<StackTraceElement>()
        return this
    }

    override fun hashCode(): Int {
        // Combines the three fields that equals compares, so equal exceptions hash alike; a null
        // cause adds 0.
        return ((message!!.hashCode() * 31 + job.hashCode()) * 31 + cause.hashCode())
    }

    override fun toString(): String {
        return super.toString() + "; job=" + job
    }
}
