/*
 * Calls onStateChange(false) again and again with a shrinking pause, until its coroutine is
 * cancelled.
 */
package app.dialog

import app.device.AppLog
import kotlinx.coroutines.delay

suspend fun DelayLoop(onStateChange: (Boolean) -> Unit) {
    var delayMs = 200L
    onStateChange(false)
    delay(delayMs)
    while (true) {
        AppLog.instance.log("延迟$delayMs")
        // Each pass cuts the pause by 20 ms, so 200, 180, and so on down to 60, then 40, where it
        // stays.
        if (delayMs > 50) {
            delayMs -= 20
        }
        onStateChange(false)
        delay(delayMs)
    }
}
