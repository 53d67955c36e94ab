// Stand-in for kotlinx's internal LimitedDispatcher (one worker): queues tasks and drains them on dispatcher through a DispatcherRunnable worker.
package scheduling

import app.enums.DispatcherRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class SingleWorkerDispatcher(@JvmField val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    /** 1 while a DispatcherRunnable worker drains the queue, else 0; changed through [counterUpdater]. */
    @Volatile
    @JvmField
    var runningWorkers = 0

    private val queue = ConcurrentLinkedQueue<Runnable>()

    /**
     * Every block is queued first. Only the caller that moves runningWorkers from 0 to 1 starts a
     * worker, so one worker drains the queue in order.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (counterUpdater.compareAndSet(this, 0, 1)) {
            // This is null when a finishing worker already took the block; pollTask has then reset
            // the count.
            val task = pollTask() ?: return
            dispatcher.dispatch(this, DispatcherRunnable(this, task))
        }
    }

    /** The next queued task, or null, releasing the worker, when the queue is empty. */
    fun pollTask(): Runnable? {
        while (true) {
            queue.poll()?.let { return it }
            // Releasing before the recheck catches a block that was added while the count was
            // still 1 and so started no worker. If such a block arrived and the count is regained,
            // the loop polls again.
            counterUpdater.set(this, 0)
            if (queue.isEmpty() || !counterUpdater.compareAndSet(this, 0, 1)) return null
        }
    }

    companion object {
        @JvmField
        val counterUpdater: AtomicIntegerFieldUpdater<SingleWorkerDispatcher> =
            AtomicIntegerFieldUpdater.newUpdater(SingleWorkerDispatcher::class.java, "runningWorkers")
    }
}
