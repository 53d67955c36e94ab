/*
 * Serves as the banner load callback: each loaded express ad replaces the one cached under tag and
 * is then rendered.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.callato.ads.AdNative
import kotlin.jvm.internal.Lambda

/**
 * 广告渲染器：将广告缓存并渲染
 */
class AdRenderer(val adNative: AdNative, val tag: String) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        ad as TTNativeExpressAd
        adNative.expressAds[tag] = ad
        ad.render()
    }
}
