/*
 * Runs once at process start and fills the shared globals before any screen reads them: the
 * application reference, the metronome preference store, the app info, the Room database and the
 * ad tool's settings. It then records first-install details and starts the ad SDK with the stored
 * personalised-ads choice. The SDK's callback later sets AdTool.initialized to the outcome.
 */
package com.callato.beat

import android.app.Application
import androidx.room.Room
import app.ads.AdTool
import app.coroutines.AppGlobals
import app.coroutines.AppInfo
import app.db.DbManager
import app.device.PreferenceStore
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.callato.ads.bean.Config
import com.callato.room.AppDatabase
import com.google.gson.Gson

/** Sets up the app's globals: context, preference store, app info, database and ads. */
class MyApplication : Application() {
    companion object {
        lateinit var application: Application
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        AppGlobals.appContext = this
        // Must exist before any screen starts, because OpenActivity throws when
        // AppGlobals.preferenceStore is null.
        val store = PreferenceStore(this, "metronome")
        AppGlobals.preferenceStore = store
        AppGlobals.info = AppInfo(R.string.app_name, R.mipmap.ic_launcher, "feedback@example.com", "feedback@example.com")
        DbManager.database = Room.databaseBuilder(this, AppDatabase::class.java, "metronome.db").build()
        // first start: the version installed first, and the rating dialog still to offer
        if (!store.prefs.contains("FirstInstallVersionCode")) {
            val versionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode
            store.prefs.edit().putLong("FirstInstallVersionCode", versionCode).putBoolean("goToComment", true).apply()
        }
        AdTool.application = this
        // Read from the bundled asset on the main thread. A missing file or malformed JSON throws
        // here and stops start-up.
        AdTool.config = assets.open("ad_config.json").reader().use { Gson().fromJson(it, Config::class.java) }
        // This is set before the SDK reports back; initialized changes only once one of the
        // callbacks below runs.
        AdTool.initStarted = true
        // the personalised-ads choice stored by About's switch (on unless turned off)
        val personalAds = if (AdTool.getStorage()?.prefs?.getBoolean("PersonalAdOpen", true) ?: true) "1" else "0"
        val adConfig = TTAdConfig.Builder().appId("5000000")
            .data("[{\"name\":\"personal_ads_type\",\"value\":\"$personalAds\"}]").build()
        // Both outcomes are recorded, so AdTool.initialized holds the result only after a callback
        // has run.
        TTAdSdk.init(this, adConfig, object : TTAdSdk.InitCallback {
            override fun success() {
                AdTool.initialized = true
            }

            override fun fail(code: Int, msg: String?) {
                AdTool.initialized = false
            }
        })
    }
}
