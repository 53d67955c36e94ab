/*
 * getImages matches the stored BpmSkin value against each SkinItem's index, using 0 without a
 * preference store, and falls back to the first item. An empty skin list throws.
 */
package settings

import app.coroutines.AppGlobals
import app.device.SystemServiceFactory
import com.callato.beat.ui.model.SkinItem

/** The knob skin that the user chose (BpmSkin), the first one until one is stored. */
object SkinChoice {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getImages(): SkinItem {
        val skins = SystemServiceFactory.skinItems() as List<SkinItem>
        val index = AppGlobals.preferenceStore?.prefs?.getInt("BpmSkin", 0) ?: 0
        return skins.firstOrNull { it.index == index } ?: skins[0]
    }
}
