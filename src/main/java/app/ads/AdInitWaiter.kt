/*
 * Suspends a coroutine until AdTool reports it is initialized or about 3000 ms have passed since
 * startTime.
 */
package app.ads

import app.prefs.AppLogger
import com.callato.ads.AdNative
import kotlinx.coroutines.delay

class AdInitWaiter(private val startTime: Long, private val adNative: AdNative) {
    suspend fun await() {
        // Checks every 100 ms, and returns at once if AdTool is already initialized.
        while (!AdTool.initialized && System.currentTimeMillis() - startTime < 3000L) {
            AppLogger.d(adNative.logTag, "wait AdTool init")
            delay(100L)
        }
    }
}
