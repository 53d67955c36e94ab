package app.network

import model.ListItem
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.ResultListHandler

/**
 * 网络请求回调：成功时解析 results 列表并回调
 * 失败或无响应体时回调 null
 */
class ListCallback(
    onResult: ResultListHandler,
    val lookup: CallQuery
) : Callback<ResponseBody> {
    /**
     * This handler gets both outcomes: the parsed list on success and null
     * otherwise.
     */
    val onResult: (Any?) -> Any? = onResult

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onResult.invoke(null)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A body that is not JSON or has no "results" array goes to the null callback.
            val jsonArray = try {
                body?.let { JSONObject(it.string()).getJSONArray("results") }
            } catch (e: JSONException) {
                null
            }
            if (jsonArray != null) {
                val list = mutableListOf<ListItem>()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    // Each item takes lookup.first as its first value, so lookup must come from
                    // the String constructor.
                    if (item != null) list.add(ListItem(lookup.first as String, item))
                }
                onResult.invoke(list)
                return
            }
        }
        onResult.invoke(null)
    }
}
