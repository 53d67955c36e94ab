package app.dialog

import app.device.AppLog
import kotlinx.coroutines.delay

/**
 * Runs until cancelled; intervals go 200, 180 … 60 ms, then stay at 40 ms.
 */
internal suspend fun delayedToggleLoop(onToggle: (Boolean) -> Unit) {
    var delayTime = 200L
    onToggle(true)
    delay(delayTime)
    while (true) {
        AppLog.log("延迟$delayTime")
        // Shorten the repeat interval by 20 ms per step while it is above 50 ms
        if (delayTime > 50) {
            delayTime -= 20
        }
        onToggle(true)
        delay(delayTime)
    }
}
