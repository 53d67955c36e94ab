/*
 * Runs on a timer thread; each run posts an empty message, so each step happens on the handler's
 * looper.
 */
package task

import android.os.Handler
import java.util.TimerTask

/** Each run asks the PickerView's handler for the next step back to rest. */
class ScrollTask(private val handler: Handler) : TimerTask() {
    override fun run() {
        handler.sendMessage(handler.obtainMessage())
    }
}
