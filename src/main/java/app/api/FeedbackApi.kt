/*
 * A Retrofit interface whose one call posts a prepared request body with caller-supplied headers
 * to a path that is resolved against the base URL.
 */
package app.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The feedback server: a POST of one feedback object, as JSON, to the given path. */
interface FeedbackApi {
    @POST
    fun postFeedback(@HeaderMap headers: Map<String, String>, @Url path: String, @Body body: RequestBody): Call<ResponseBody>
}
