package app.enums;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import android.view.Choreographer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import scheduling.MetronomeRate;

/**
 * Runnable whose job depends on a_3: kinds 0 to 2 forward a single call, and any other kind drains
 * the dispatcher's task queue.
 */
public final class c_2 implements Runnable {
    public final int a_3;
    public Object b;
    public final Object c_3;

    public c_2(int kind, Object first, Object second) {
        this.a_3 = kind;
        this.b = first;
        this.c_3 = second;
    }

    /**
     * Kind 3 form: b holds the first task to run, and c_3 holds the dispatcher whose queue is
     * drained after it.
     */
    public c_2(MetronomeRate dispatcher, Runnable block) {
        this.a_3 = 3;
        this.c_3 = dispatcher;
        this.b = block;
    }

    @Override
    public final void run() {
        switch (a_3) {
            case 0:
                CancellableContinuation<Long> frameCont = (CancellableContinuation<Long>) b;
                Choreographer.getInstance().postFrameCallback(nanos -> frameCont.resumeUndispatched(Dispatchers.getMain(), nanos));
                return;
            case 1:
                ((CancellableContinuation<Unit>) c_3).resumeUndispatched((CoroutineDispatcher) b, Unit.INSTANCE);
                return;
            case 2:
                ((CancellableContinuation<Unit>) b).resumeUndispatched((HandlerDispatcher) c_3, Unit.INSTANCE);
                return;
            default:
                Runnable currentRunnable = (Runnable) b;
                int taskMode = 0;
                while (true) {
                    try {
                        currentRunnable.run();
                    } catch (Throwable exception) {
                        // A failing task is reported, and draining continues with the next queued
                        // task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, exception);
                    }
                    MetronomeRate dispatcher = (MetronomeRate) c_3;
                    AtomicIntegerFieldUpdater updater = MetronomeRate.counterUpdater;
                    Runnable task = dispatcher.pollTask();
                    if (task == null) {
                        return;
                    }
                    currentRunnable = task;
                    // b always tracks the task currently being run.
                    b = task;
                    taskMode++;
                    // The first 16 tasks run inline without any check, so a long queue cannot hold
                    // the thread unchecked for long.
                    if (taskMode < 16) {
                        continue;
                    }
                    // 16개 이상 실행한 뒤에는 디스패치가 필요하면 자신을 다시 디스패치하고 종료한다.
                    CoroutineDispatcher dispatcher2 = dispatcher.dispatcher;
                    // taskMode is never reset, so every task after the sixteenth repeats this
                    // check. If no dispatch is needed, draining continues inline.
                    if (dispatcher2.isDispatchNeeded(dispatcher)) {
                        dispatcher2.dispatch(dispatcher, this);
                        return;
                    }
                }
        }
    }
}
