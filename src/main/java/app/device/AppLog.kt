/*
 * A thin front for logs and toasts. Every call forwards to AppHelper: its shared instance for
 * logs, and a new AppHelper(10) for each toast. The top-level functions offer the same calls
 * without naming the objects.
 */
package app.device

import android.content.Context
import android.widget.Toast
import app.util.AppHelper

/**
 * Debug log switch and its shortcuts; the writing itself is AppHelper's.
 */
object AppLog {
    @JvmField
    var enabled = true

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: AppLog get() = this

    fun log(msg: String) = AppHelper.getInstance().logMsg(msg)

    fun logEvent(msg: String) = log(msg)
}

/** Holder of the toast shown last, so that a new one replaces it. */
object ToastUtil {
    var toast: Toast? = null

    val instance: ToastUtil get() = this

    fun show(context: Context, s: String) = AppHelper(10).showToast(context, s)

    fun showToast(context: Context, s: String) = show(context, s)
}

fun logMsg(msg: String) = AppLog.log(msg)

fun logTagged(tag: String, msg: String) = AppHelper.getInstance().logTagged(tag, msg)

fun showToast(context: Context, s: String) = ToastUtil.show(context, s)
