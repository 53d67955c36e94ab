/*
 * Renders the prepared HTML into the activity's content text view in legacy mode and lets the view
 * scroll.
 */
package app.settings

import android.text.method.ScrollingMovementMethod
import androidx.core.text.HtmlCompat
import com.callato.general.ui.activity.PrivacyPolicyActivity

class PrivacyPolicyTextSetter(private val activity: PrivacyPolicyActivity, private val html: String) {
    fun setText() {
        // ScrollingMovementMethod lets the TextView itself scroll long policy text.
        activity.binding.contentText.movementMethod = ScrollingMovementMethod.getInstance()
        val flags = HtmlCompat.FROM_HTML_MODE_LEGACY
        activity.binding.contentText.text = HtmlCompat.fromHtml(html, flags)
    }
}
