/*
 * Starts one of two activities when the span is tapped, reaching them through the owning privacy
 * dialog's context. PrivacyDialog attaches one span per linked phrase, with kind 0 or 1.
 */
package app.dialog

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.callato.general.ui.activity.PrivacyPolicyActivity
import com.callato.general.ui.activity.UserAgreementActivity

/**
 * The dialog is held only to reach its context at click time.
 */
class PolicyLinkSpan(
    val dialog: PrivacyDialog,
    val kind :Int
) : ClickableSpan() {
    /**
     * Kind 0 opens UserAgreementActivity. Any other kind opens PrivacyPolicyActivity.
     */
    override fun onClick(widget: View) {
        when(kind){
            0 -> dialog.context.startActivity(Intent(dialog.context, UserAgreementActivity::class.java))
            else -> dialog.context.startActivity(Intent(dialog.context, PrivacyPolicyActivity::class.java))
        }
    }
}
