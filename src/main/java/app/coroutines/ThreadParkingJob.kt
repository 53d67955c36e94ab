/*
 * Defines a coroutine that unparks its owner thread through LockSupport when it completes.
 */
package app.coroutines

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 描述：完成时唤醒被阻塞的所有者线程
 */
@OptIn(InternalCoroutinesApi::class)
class ThreadParkingJob(
    context: CoroutineContext,
    @JvmField val ownerThread: Thread,
    @JvmField val eventLoop: CoroutineDispatcher?
) : AbstractCoroutine<Unit>(context, true, true) {

    override fun afterCompletion(state: Any?) {
        // When completion runs on the owner thread itself, that thread is already awake and needs
        // no unpark.
        if (Thread.currentThread() != ownerThread) {
            LockSupport.unpark(ownerThread)
        }
    }
}
