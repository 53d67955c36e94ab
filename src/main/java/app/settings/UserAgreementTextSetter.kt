/*
 * Shows the agreement HTML in the content text view using legacy HTML mode, with no movement
 * method set.
 */
package app.settings

import androidx.core.text.HtmlCompat
import com.callato.general.ui.activity.UserAgreementActivity

class UserAgreementTextSetter(private val activity: UserAgreementActivity, private val html: String) {
    fun setText() {
        val flags = HtmlCompat.FROM_HTML_MODE_LEGACY
        activity.binding.contentText.text = HtmlCompat.fromHtml(html, flags)
    }
}
