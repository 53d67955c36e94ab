/*
 * Loads ads for an activity and ties their cleanup to a lifecycle. loadAd builds an AdShowFlow,
 * then waits on an AdInitWaiter in a main-thread coroutine. When that job finishes, it hands the
 * flow and the error callback to an AdInitTimeoutHandler. Express ads held in expressAds are
 * destroyed when the owner is destroyed, and the observer then unregisters itself.
 */
package com.callato.ads

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.AdFactory
import app.ads.AdInitTimeoutHandler
import app.ads.AdInitWaiter
import app.ads.AdShowFlow
import app.prefs.LogWriter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.callato.ads.bean.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdNative(
    val activity: Activity,
    lifecycle: Lifecycle?,
) : DefaultLifecycleObserver {
    val logTag = "--->>>AdNative"

    /**
     * Being lazy, createAdNative runs on first access instead of at construction.
     */
    val ttAdNative: TTAdNative by lazy { TTAdSdk.getAdManager().createAdNative(activity) }
    val expressAds: MutableMap<String, TTNativeExpressAd> = mutableMapOf()

    init {
        // With a null lifecycle, onDestroy is never triggered automatically, so stored express ads
        // are not destroyed by this class.
        lifecycle?.addObserver(this)
    }

    fun loadAd(
        container: ViewGroup? = null,
        adType: AdType,
        tag: String = "1",
        onError: () -> Any? = AdFactory.Primary,
        onNext: () -> Any? = AdFactory.Secondary
    ) {
        val flow =
            AdShowFlow(container, this, adType, tag, onError, onNext)
        val currentTimeMillis = System.currentTimeMillis()
        val waiter = AdInitWaiter(currentTimeMillis, this)
        // invokeOnCompletion fires whether the wait ends normally, fails or is cancelled, so the
        // handler runs in every case.
        CoroutineScope(Dispatchers.Main).launch { waiter.await() }
            .invokeOnCompletion { AdInitTimeoutHandler(this, onError, 0, flow)(Unit) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        for (expressAd in expressAds) {
            expressAd.value.destroy()
        }
        // Clearing after destroying leaves no destroyed ad reachable through the map.
        expressAds.clear()
        owner.lifecycle.removeObserver(this)
        LogWriter.log(logTag, "onDestroy")
    }

}
