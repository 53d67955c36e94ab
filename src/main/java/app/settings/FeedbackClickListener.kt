/*
 * Handles clicks on the feedback screen. Type 0 closes the screen. Any other type checks the
 * feedback and contact fields, then sends both as JSON to the server and closes the screen.
 */
package app.settings

import android.view.View
import app.ads.BindingFactory
import app.api.FeedbackApi
import app.client.ApiClient
import app.network.ResultCallback
import app.device.ToastUtil
import com.google.gson.Gson
import com.callato.general.ui.activity.FeedbackActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackClickListener(private val activity: FeedbackActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every type other than 0 is treated as the submit action.
        when (type) {
            0 -> activity.finish()
            else -> if (activity.binding.feedbackInput.text.toString().isNotEmpty()) {
                if (activity.binding.contactInput.text.toString().isNotEmpty()) {
                    HashMap<String, String>().apply {
                        this["value"] = activity.binding.feedbackInput.text.toString()
                        this["user"] = activity.binding.contactInput.text.toString()
                    }.also { map ->
                        ApiClient.retrofit.value.create(FeedbackApi::class.java)
                            .postFeedback(ApiClient.headers(), "/1.1/classes/Feedback", Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                            .enqueue(ResultCallback(BindingFactory(v, 7)))
                        // The screen closes right after the request is enqueued, without waiting
                        // for the server's response.
                        activity.finish()
                        ToastUtil.show(activity, "感谢您的反馈")
                    }
                } else {
                    ToastUtil.show(activity, "联系方式不能为空")
                }
            } else {
                ToastUtil.show(activity, "意见不能为空")
            }
        }
    }
}
