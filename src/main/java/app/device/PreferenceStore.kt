package app.device

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps a private SharedPreferences file with typed reads and writes. Each write uses apply(), so
 * it is stored asynchronously.
 */
class PreferenceStore(context: Context, name: String) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, value: Boolean): Boolean {
        return prefs.getBoolean(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Takes the value first and the key second, the reverse of putBoolean and putString.
     */
    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getString(key: String): String {
        // A missing key or a stored null returns an empty string.
        return prefs.getString(key, "") ?: ""
    }
}
