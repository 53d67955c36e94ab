/*
 * A callback that logs whatever value it receives, after a fixed prefix, through AppLog.log.
 */
package failure

import app.device.AppLog

/** Logs a failed request. */
object FailureLogger {
    val instance: (Any?) -> Any? = { AppLog.log("请求失败: $it") }
}
