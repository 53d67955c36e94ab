/*
 * Handles clicks in RateDialog. Kind 0 tries to open this app's store page through a market URI
 * and then dismisses the dialog; any other kind only dismisses it.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.View

class RateClickListener(
        val dialog :RateDialog,
        val kind:Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind){
            0 -> {
                // 去商店评分
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + dialog.context.packageName)
                    )
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that isn't an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    dialog.context.startActivity(intent)
                } catch (e: Exception) {
                }
                // A failed launch, such as no app handling the URI, is swallowed, and the dialog
                // still closes.
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
