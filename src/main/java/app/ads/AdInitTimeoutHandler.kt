/*
 * Function object taking Unit that picks one of two callbacks depending on whether AdTool has
 * finished initializing.
 */
package app.ads

import app.prefs.AppLogger
import com.callato.ads.AdNative

class AdInitTimeoutHandler(private val adNative: AdNative, private val callback: () -> Any?, private val kind: Int, private val fallbackCallback: () -> Any?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (!AdTool.initialized) {
            AppLogger.d(adNative.logTag, "timeout AdTool init")
            callback()
        } else {
            // When AdTool is already initialized, fallbackCallback runs and nothing is logged.
            fallbackCallback()
        }
    }
}
