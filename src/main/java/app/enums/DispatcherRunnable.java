/*
 * One Runnable covers four jobs chosen by kind: it either resumes a suspended coroutine or drains
 * a SingleWorkerDispatcher's queue. Kind 0 waits for the next Choreographer frame and then resumes
 * its continuation on the main dispatcher with the frame time in nanoseconds. Kinds 1 and 2 resume
 * with Unit, and the two fields swap roles between continuation and dispatcher. The draining loop
 * runs queued tasks until the queue is empty, and it can hand itself back to the dispatcher's
 * inner dispatcher with the pending task kept in first.
 */
package app.enums;

import android.view.Choreographer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import scheduling.SingleWorkerDispatcher;

/**
 * Runnable whose job depends on kind: kinds 0 to 2 forward a single call, and any other kind drains
 * the dispatcher's task queue.
 */
public final class DispatcherRunnable implements Runnable {
    public final int kind;
    /**
     * Not final because the loop stores each polled task here, so when the loop hands itself back,
     * the next run starts with the task that was polled but not yet run.
     */
    public Object first;
    public final Object second;

    public DispatcherRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 3 form: first holds the first task to run, and second holds the dispatcher whose queue is
     * drained after it.
     */
    public DispatcherRunnable(SingleWorkerDispatcher dispatcher, Runnable block) {
        this.kind = 3;
        this.second = dispatcher;
        this.first = block;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CancellableContinuation<Long> frameCont = (CancellableContinuation<Long>) first;
                Choreographer.getInstance().postFrameCallback(nanos -> frameCont.resumeUndispatched(Dispatchers.getMain(), nanos));
                return;
            // Kind 1 takes the continuation from second and the dispatcher from first, the reverse
            // of kind 2.
            case 1:
                ((CancellableContinuation<Unit>) second).resumeUndispatched((CoroutineDispatcher) first, Unit.INSTANCE);
                return;
            case 2:
                ((CancellableContinuation<Unit>) first).resumeUndispatched((HandlerDispatcher) second, Unit.INSTANCE);
                return;
            default:
                Runnable currentRunnable = (Runnable) first;
                int tasksRun = 0;
                while (true) {
                    try {
                        currentRunnable.run();
                    } catch (Throwable exception) {
                        // A failing task is reported, and draining continues with the next queued
                        // task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, exception);
                    }
                    SingleWorkerDispatcher dispatcher = (SingleWorkerDispatcher) second;
                    Runnable task = dispatcher.pollTask();
                    // An empty queue ends the loop, and the dispatcher is fetched again after
                    // every task.
                    if (task == null) {
                        return;
                    }
                    currentRunnable = task;
                    // first always tracks the task currently being run.
                    first = task;
                    tasksRun++;
                    // The first 16 tasks run inline without any check, so a long queue cannot hold
                    // the thread unchecked for long.
                    if (tasksRun < 16) {
                        continue;
                    }
                    // After 16 tasks, it re-dispatches itself and returns when a dispatch is needed.
                    CoroutineDispatcher dispatcher2 = dispatcher.dispatcher;
                    // tasksRun is never reset, so every task after the sixteenth repeats this
                    // check. If no dispatch is needed, draining continues inline.
                    if (dispatcher2.isDispatchNeeded(dispatcher)) {
                        // The loop itself is queued, not the task, and it resumes with the task
                        // kept in first.
                        dispatcher2.dispatch(dispatcher, this);
                        return;
                    }
                }
        }
    }
}
