// Stand-in for the ad SDK's thread helper (not the real SDK): post runs the task on a new background thread.
package com.bytedance.msdk.core.thread;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static void post(Runnable task) {
        new Thread(task).start();
    }
}
