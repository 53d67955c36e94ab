/*
 * Reads the bundled privacy HTML, fills the %AppName% and %mail% placeholders from
 * AppGlobals.info, and passes the result to PrivacyPolicyTextSetter on the main dispatcher.
 */
package app.settings

import app.coroutines.AppGlobals
import com.callato.general.ui.activity.PrivacyPolicyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacyPolicyLoader(private val activity: PrivacyPolicyActivity) {
    fun load() {
        // Reading the asset and replacing text run on the calling thread; only the view update
        // moves to Main.
        val inputStream = activity.assets.open("html/privacy.html")
        val html = String(inputStream.use { it.readBytes() }, Charsets.UTF_8)
        // Throws NullPointerException if AppGlobals.info is null.
        val replacedText = html.replace("%AppName%", activity.getString((AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")).appNameResId))
            .replace("%mail%", (AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")).mail)
        CoroutineScope(Dispatchers.Main).launch {
            PrivacyPolicyTextSetter(activity, replacedText).setText()
        }
    }
}
