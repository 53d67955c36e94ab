/*
 * Runs the BindingFactory action when a request succeeds with a body. Every other outcome,
 * including a network failure, a null body or a missing action, goes to FailureLogger.instance as
 * a Throwable.
 */
package app.network

import app.ads.BindingFactory
import failure.FailureLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback(onSuccess: BindingFactory?) : Callback<ResponseBody> {
    val onError: ((Any?) -> Any?)? = FailureLogger.instance
    val onSuccess: (() -> Any?)? = onSuccess
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onError?.invoke(t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                val action = onSuccess
                if (action != null) {
                    action()
                    return
                }
            }
            // Reached both for a null body and for a null onSuccess, so both are reported as
            // body==null.
            onError?.invoke(Throwable("body==null"))
        } else onError?.invoke(Throwable("isSuccessful:${response.isSuccessful} code${response.code()}"))
    }
}
