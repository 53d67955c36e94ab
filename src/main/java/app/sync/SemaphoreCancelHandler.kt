/*
 * A cancellation callback that releases the waiter's continuation on the semaphore. In any mode
 * other than 0, it first stores that continuation through SemaphoreCore.updater.
 */
package app.sync

private class SemaphoreCancelHandler(
    semaphore: SemaphoreCore,
    waiter: SemaphoreWaiter,
    val mode: Int
) : (Throwable) -> Unit {
    private val semaphore = semaphore
    private val waiter = waiter
    override fun invoke(cause: Throwable) {
        when (mode) {
            0 -> semaphore.release(waiter.cont)
            else -> {
                SemaphoreCore.updater.set(semaphore, waiter.cont)
                semaphore.release(waiter.cont)
            }
        }
    }
}
