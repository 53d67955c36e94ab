/*
 * Shares one mutable toast reference across callers, null until one is set.
 */
package app.toast

import android.widget.Toast

/** Holder of the toast shown last by AppHelper, so that a new one replaces it. */
object ToastCache {
    var toast: Toast? = null
}
