/*
 * A no-argument action over a SkinSetActivity. Kind 0 creates an AdNative tied to the activity's
 * lifecycle, and any other kind finishes the activity and returns Unit.
 */
package app.ui.compose

import com.callato.ads.AdNative
import com.callato.beat.ui.activity.SkinSetActivity
import kotlin.jvm.internal.Lambda

class SkinSetActivityAction(
    val activity: SkinSetActivity,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> AdNative(activity, activity.lifecycle)
            else -> {
                activity.finish()
                Unit
            }
        }
    }
}
