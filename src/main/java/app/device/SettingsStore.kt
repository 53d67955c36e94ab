/*
 * Reads a raw preference by key and returns it only when it is a Number; otherwise, or when the
 * store is unset, returns null.
 */
package app.device

import app.coroutines.AppGlobals

/** Numbers kept in the app's preference store. */
object SettingsStore {
    fun getNumber(key: String): Number? = AppGlobals.preferenceStore?.prefs?.all?.get(key) as? Number
}
