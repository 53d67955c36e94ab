/*
 * Wraps one private SharedPreferences file for reading ints and writing ints and strings.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * 描述：偏好设置存储管理
 */
class PrefsStore(application: Application) {
    @JvmField
    val prefs: SharedPreferences = application.getSharedPreferences("easyAd", Context.MODE_PRIVATE)

    fun readInt(key: String): Int {
        // Returns 0 when the key is absent.
        return prefs.getInt(key, 0)
    }

    /**
     * Takes the value before the key, unlike writeString; apply updates memory at once and writes
     * to disk asynchronously.
     */
    fun writeInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun writeString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
