/*
 * Stand-in for the ad SDK (not the real SDK): it initialises, shows no ad and grants no reward.
 * Only a test's own call, setting TTAdSdk.deliverAds, makes it deliver an ad or a reward.
 */
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context

object TTAdSdk {
    /** Set by tests only: requests then deliver an ad (and a rewarded video its reward). */
    @JvmField
    var deliverAds = false

    /** The last configuration handed over, such as the personalised-ads setting. */
    var config: TTAdConfig? = null
        private set

    private val manager = TTAdManager()

    interface InitCallback {
        fun success()

        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(context: Context, config: TTAdConfig, callback: InitCallback?) {
        // This stub ignores the context, never calls fail and calls success before returning. The
        // real SDK does real setup and can report failure through fail.
        this.config = config
        callback?.success()
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = manager

    @JvmStatic
    fun updateAdConfig(config: TTAdConfig) {
        this.config = config
    }
}

class TTAdManager {
    fun createAdNative(activity: Activity?): TTAdNative = TTAdNative(activity)
}

/** Loads ads for one activity; it has none unless a test set TTAdSdk.deliverAds. */
class TTAdNative(val activity: Activity?) {
    fun hasAd(): Boolean = TTAdSdk.deliverAds
}

class TTAdConfig private constructor(val appId: String?, val data: String?) {
    class Builder {
        private var appId: String? = null
        private var data: String? = null

        fun appId(appId: String) = apply { this.appId = appId }

        fun data(data: String) = apply { this.data = data }

        fun build() = TTAdConfig(appId, data)
    }
}

/** A loaded banner; rendering and destroying only mark its state. */
class TTNativeExpressAd {
    var rendered = false
        private set
    var destroyed = false
        private set

    fun render() {
        rendered = true
    }

    fun destroy() {
        destroyed = true
    }
}
