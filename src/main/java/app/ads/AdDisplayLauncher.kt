/*
 * Shows one ad for the Config.Data entry passed to invoke, building the request that matches its
 * AdType and handing it to AdState.show along with an error callback. Splash and banner need a
 * ViewGroup and call onError when it is null, while cp and video use the AdNative's activity
 * instead. Any other AdType is ignored.
 */
package app.ads

import android.util.Size
import android.view.ViewGroup
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType
import com.callato.ads.bean.Config
import kotlin.jvm.internal.Lambda
import pangolin.AdLoaders
import pangolin.AdState
import pangolin.ExpressAdRequest
import pangolin.InteractionAdRequest
import pangolin.RewardAdRequest
import pangolin.SplashAdRequest
import app.prefs.AppLogger

class AdDisplayLauncher(
    val viewGroup: ViewGroup?, val adNative: AdNative,
    val adType: AdType,
    val tag: String,
    val onError: () -> Any?,
    val onCallback: () -> Any?
): Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        // Throws ClassCastException unless the argument is a Config.Data; every branch also
        // requires data.id to be non-null, and banner requires width and height too.
        data as Config.Data
        when (adType) {
            AdType.splash -> {
                if (viewGroup != null) {
                    AdState.show(onError,
                        SplashAdRequest(
                            data.id!!, viewGroup, 0.9f, adNative.ttAdNative, onCallback
                        )
                    )
                } else {
                    AppLogger.log(adNative.logTag,"showAd Error: viewGroup == null")
                    onError.invoke()
                }
            }
            AdType.banner -> {
                if (viewGroup != null) {
                    // Banner errors go to AdLoaders.expressOnError rather than onError; the ad
                    // already cached under tag is passed in, and AdRenderer stores and renders the
                    // newly loaded one.
                    AdState.show(AdLoaders.expressOnError,ExpressAdRequest(
                        Size(data.width!!,data.height!!),viewGroup,adNative.ttAdNative,
                        adNative.expressAds[tag],data.id!!,AdRenderer(adNative,tag)
                    ))
                } else {
                    AppLogger.log(adNative.logTag,"showAd Error: viewGroup == null")
                    onError.invoke()
                }
            }
            AdType.cp -> {
                AdState.show(AdLoaders.interactionOnError,
                    InteractionAdRequest(
                        adNative.activity,adNative.ttAdNative,tag,data.id!!
                ))
            }
            AdType.video -> {
                AdState.show(onError,
                    RewardAdRequest(
                        adNative.activity,
                        adNative.ttAdNative,data.id!!,onError,onCallback
                    )
                )
            }
            else -> {}
        }
        return Unit
    }
}
