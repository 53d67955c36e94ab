// Permit count of a semaphore, which SemaphoreCancelHandler releases into (a plain stand-in for kotlinx's internal SemaphoreImpl).
package app.sync

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SemaphoreCore(permits: Int) {
    private val available = AtomicInteger(permits)

    /** The continuation of the last cancelled waiter, stored through [updater]. */
    @Volatile
    @JvmField
    var cancelledWaiter: Any? = null

    /** Gives back the permit that [cont]'s waiter was to get. */
    fun release(@Suppress("UNUSED_PARAMETER") cont: Any?) {
        // Adds one permit per call whatever cont is, so in this class the count only grows.
        available.incrementAndGet()
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<SemaphoreCore, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreCore::class.java, Any::class.java, "cancelledWaiter")
    }
}
