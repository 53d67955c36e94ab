/*
 * Stand-in for the ad SDK's loaders (not the real SDK): a request delivers only when a test set
 * TTAdSdk.deliverAds; otherwise its error callback runs, as when no ad is available.
 */
package pangolin

import android.app.Activity
import android.util.Size
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

abstract class AdRequest(val ttAdNative: TTAdNative) {
    /** Delivers the ad; called only when the SDK has one. */
    abstract fun deliver()
}

object AdState {
    @JvmField
    var enableAd = true

    fun show(onError: () -> Any?, request: AdRequest) {
        if (request.ttAdNative.hasAd()) request.deliver() else onError()
    }
}

object AdLoaders {
    val expressOnError: () -> Any? = {}
    val interactionOnError: () -> Any? = {}
}

/** The splash ad in its container; it ends at once and calls onEnd. */
class SplashAdRequest(
    val id: String,
    val container: ViewGroup,
    val ratio: Float,
    ttAdNative: TTAdNative,
    val onEnd: () -> Any?,
) : AdRequest(ttAdNative) {
    override fun deliver() {
        onEnd()
    }
}

/** A banner: the cached one, or a new one, goes to onLoaded. */
class ExpressAdRequest(
    val size: Size,
    val container: ViewGroup,
    ttAdNative: TTAdNative,
    val cached: TTNativeExpressAd?,
    val id: String,
    val onLoaded: (Any?) -> Unit,
) : AdRequest(ttAdNative) {
    override fun deliver() {
        onLoaded(cached ?: TTNativeExpressAd())
    }
}

class InteractionAdRequest(val activity: Activity?, ttAdNative: TTAdNative, val tag: String, val id: String) :
    AdRequest(ttAdNative) {
    override fun deliver() {}
}

/** A rewarded video; watched to the end, it grants its reward through onReward. */
class RewardAdRequest(
    val activity: Activity?,
    ttAdNative: TTAdNative,
    val id: String,
    val onError: () -> Any?,
    val onReward: () -> Any?,
) : AdRequest(ttAdNative) {
    override fun deliver() {
        onReward()
    }
}
