/*
 * Passes the context's cache directory to AppHelper.deleteRecursively each time it is invoked.
 */
package app.beat.ui

import android.content.Context
import app.util.AppHelper

class ClearCacheAction(private val context: Context) {

    suspend operator fun invoke() {
        val cacheDir = context.cacheDir
        AppHelper.deleteRecursively(cacheDir)

    }

}
