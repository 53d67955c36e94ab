/*
 * Builds the Retrofit instance lazily on first use, so AppGlobals.appContext must be set by then.
 */
package app.client

import app.coroutines.AppGlobals
import com.callato.beat.R
import retrofit2.Retrofit

/** Retrofit for the feedback server, at the base URL that the feedback_server setting names. */
object ApiClient {
    /**
     * Callers read retrofit.value; the builder runs only once.
     */
    val retrofit = lazy {
        Retrofit.Builder().baseUrl(AppGlobals.appContext!!.getString(R.string.feedback_server)).build()
    }

    fun headers(): Map<String, String> = mapOf("Content-Type" to "application/json")
}
