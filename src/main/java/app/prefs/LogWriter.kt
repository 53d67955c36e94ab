/*
 * Routes logging through one AppHelper in mode 2: LogWriter.log writes tagged messages,
 * AppLogger's log and d forward there, and logMessage goes to the untagged writer.
 */
package app.prefs

import app.util.AppHelper

/** Tagged log of the ad code; the writing is AppHelper's mode 2. */
object LogWriter {
    @JvmField
    var enabled = true

    @JvmField
    var tag = "---AdLog"

    val logger = AppHelper(2)

    fun log(tag: String, msg: String) = logger.logTagged(tag, msg)
}

object AppLogger {
    fun log(tag: String, msg: String) = LogWriter.log(tag, msg)

    fun d(tag: String, msg: String) = LogWriter.log(tag, msg)

    fun logMessage(msg: String) = LogWriter.logger.logMsg(msg)
}
