package app.ads

import android.app.Application
import app.prefs.PrefsStore
import com.callato.ads.bean.AdType
import com.callato.ads.bean.Config

object AdTool {
    var initStarted: Boolean = false
    var application: Application? = null
    /**
     * Built on the first getStorage() call by AdFactory.Tertiary, and may be null.
     */
    private val storage: Lazy<PrefsStore?> = lazy { AdFactory.Tertiary() as PrefsStore? }
    var config: Config? = null
    var loadTimeoutMillis: Long = 1000000L

    /** The newest installed version that may show ads. */
    var showVersionCode: Int = Int.MAX_VALUE

    fun getStorage(): PrefsStore? = storage.value
    
    /**
     * Bypassed if ads are off, any video entry is hidden, or the tag's unlock grade already
     * reaches kind.
     */
    fun isAdBypassed(kind: Int, tag: String): Boolean {
        if (config?.show == false) return true
        config?.data?.forEach {
            if (it != null && it.type != null && it.type == AdType.video.id && it.show == false) return true
        }
        // Without storage the ad is treated as bypassed
        return getStorage()?.let { it.readInt("${tag}_unlockGrade") >= kind } ?: true
    }

    /**
     * Also counts every unlock in allShowVideoCode; does nothing without storage.
     */
    fun incrementUnlockGrade(tag: String) {
        getStorage()?.let {
            val grade = it.readInt("${tag}_unlockGrade") + 1
            it.writeInt(grade, "${tag}_unlockGrade")
            it.writeInt(it.readInt("allShowVideoCode") + 1, "allShowVideoCode")
        }
    }
    var initialized: Boolean = false
}
