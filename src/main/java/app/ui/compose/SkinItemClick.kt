/*
 * Click handler for one skin tile. A skin with an ad config goes through the ad helper with a
 * follow-up action. A free skin is saved as the current skin at once and marked selected.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import com.callato.ads.AdNative
import com.callato.beat.ui.activity.SkinSetActivity
import com.callato.beat.ui.model.SkinItem
import app.util.AppHelper
import app.coroutines.AppGlobals
import kotlin.jvm.internal.Lambda

class SkinItemClick(
    val item: SkinItem,
    val onSelected: (() -> Unit)?,
    val activity: Activity,
    val selectedState: MutableIntState
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val adConfig = item.adConfig

        if (adConfig != null) {
            // This path runs only when the skin has an ad config, and then the activity must be a
            // SkinSetActivity or the cast throws.
            val skinActivity = activity as SkinSetActivity
            val adNative = skinActivity.skinSetLazy.value as AdNative

            AppHelper.showAdIfUnlocked(
                config = adConfig,
                activity = skinActivity,
                adNative = adNative,
                action = LoginSubmitAction(item, onSelected, selectedState, 1)
            )

        } else {
            // The preference store must be set up first; otherwise this throws before the
            // selection or callback changes.
            val preferenceStore = AppGlobals.preferenceStore ?: throw Exception("not init")
            preferenceStore.putInt(item.index, "BpmSkin")
            // Any tile that reads this state recomposes, so the highlight moves to this item.
            selectedState.intValue = item.index
            onSelected?.invoke()
        }
    }
}
