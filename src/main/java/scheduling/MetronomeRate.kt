// Stand-in for kotlinx's internal LimitedDispatcher (one worker): queues tasks and drains them on dispatcher through a c_2 worker.
package scheduling

import app.enums.c_2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class MetronomeRate(@JvmField val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    /** 1 while a c_2 worker drains the queue, else 0; changed through [counterUpdater]. */
    @Volatile
    @JvmField
    var runningWorkers = 0

    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (counterUpdater.compareAndSet(this, 0, 1)) {
            val task = pollTask() ?: return
            dispatcher.dispatch(this, c_2(this, task))
        }
    }

    /** The next queued task, or null, releasing the worker, when the queue is empty. */
    fun pollTask(): Runnable? {
        while (true) {
            queue.poll()?.let { return it }
            counterUpdater.set(this, 0)
            if (queue.isEmpty() || !counterUpdater.compareAndSet(this, 0, 1)) return null
        }
    }

    companion object {
        @JvmField
        val counterUpdater: AtomicIntegerFieldUpdater<MetronomeRate> =
            AtomicIntegerFieldUpdater.newUpdater(MetronomeRate::class.java, "runningWorkers")
    }
}
