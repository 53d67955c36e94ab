/*
 * Hosts the main screen: a bottom navigation bar bound to the navigation controller, a Compose
 * view and a banner ad area. onCreate wires observers for playing state, audio readiness and
 * keep-screen-on, then loads the banner and schedules a delayed first-launch task only when the
 * app was installed more than five minutes earlier. On the home destination, the back key either
 * posts playing or may show the rating dialog. onResume reapplies the keep-screen-on preference
 * and onDestroy cancels the pending timer.
 */
package com.callato.beat.ui.activity

import app.callbacks.Action0
import app.util.AppHelper
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.ui.compose.ComposeLambda
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType
import com.callato.beat.R
import com.callato.beat.databinding.ActivityMainBinding
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.ui.model.MainModel
import app.coroutines.AppGlobals
import app.binding.AdConfig
import app.device.AppLog
import app.dialog.RateDialog
import observers.PlayingObserver
import screens.FirstLaunchTimerTask
import app.ui.compose.FunctionObserver
import app.ui.compose.ComposeCallbacks
import app.ui.compose.KeepScreenOnListener
import app.ui.compose.MainActivityAction
import java.util.Timer

class MainActivity : AppCompatActivity() {

    /**
     * The model, binding and navigation controller are each built lazily by MainActivityAction
     * with a different integer argument and cast on every read, so the binding is first created
     * when onCreate touches it.
     */
    private val modelLazy = lazy(MainActivityAction(this, 5))
    val model: MainModel
        get() = modelLazy.value as MainModel
    private val bindingLazy = lazy(MainActivityAction(this, 0))
    val binding: ActivityMainBinding
        get() = bindingLazy.value as ActivityMainBinding
    private val navControllerLazy = lazy(MainActivityAction(this, 1))
    val adNative = AdNative(this, lifecycle)
    /**
     * Stays null unless the first-launch task was scheduled, so the cancel in onDestroy does
     * nothing on a fresh install.
     */
    private var firstLaunchTimer: Timer? = null

    fun observeAds(adConfig: AdConfig, action: Action0){
        AppHelper.showAdIfUnlocked(adConfig,this,adNative,action)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null tint list shows the menu icons in their own colours.
        binding.bottomNav.itemIconTintList = null

        NavigationUI.setupWithNavController(binding.bottomNav, navControllerLazy.value as NavController)
        binding.composeView.setContent {
            ComposeLambda(this, 2)()
        }
        MetronomeObserverTool.observe(
            this,
            PlayingObserver(KeepScreenOnListener(this, 0))
        )


        model.audioTrackReady.observe(this, FunctionObserver(ComposeCallbacks(2), 0))

        model.keepScreenOn.observe(this, FunctionObserver(KeepScreenOnListener(this, 1), 0))

        // fiveMinutes is 1000 * 60 * 5 = 300000 ms.
        val adContainer = binding.fragmentContainer
        // five minutes, in milliseconds
        val fiveMinutes = 1000 * 60 * 5
        val launchTime = System.currentTimeMillis()
        // When appContext is null the current time is used, so the difference is about zero and
        // the banner is skipped.
        val installTime =
            AppGlobals.appContext?.let {
                it.packageManager.getPackageInfo(it.packageName, 0)?.firstInstallTime
            } ?: System.currentTimeMillis()
        // the banner is only loaded once the app has been installed for five minutes
        if (launchTime - installTime > fiveMinutes) {
            adNative.loadAd(adContainer, AdType.banner, "1")

        }else{
            AppLog.log("安装时间不足五分钟")
        }
        val launchTime1 = System.currentTimeMillis()
        val installTime1 =
            AppGlobals.appContext?.let {
                it.packageManager.getPackageInfo(it.packageName, 0)?.firstInstallTime
            } ?: System.currentTimeMillis()
        if (launchTime1 - installTime1 > fiveMinutes) {
            // The timer is stored in the field for onDestroy; the task runs once, 3000 ms later,
            // on the timer's own thread.
            val firstLaunchTimer = Timer().also { this.firstLaunchTimer = it }
            val firstLaunchTimerTask = FirstLaunchTimerTask(this)
           firstLaunchTimer.schedule(firstLaunchTimerTask, 3_000L)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every other key and destination falls through to super.onKeyDown; returning false
            // here skips that call.
            if ((navControllerLazy.value as NavController).currentDestination?.id
                == R.id.homeFragment
            ) {
                val audioTrackReady = model.audioTrackReady.value
                // With audio ready, the back key posts playing = true instead of reaching the
                // default handling.
                if (audioTrackReady == true) {
                    model.playing.postValue(true)
                    return false
                } else {
                    val fiveMinutes = 1000 * 60 * 5
                    val launchTime = System.currentTimeMillis()
                    val installTime =
                        AppGlobals.appContext?.let {
                            it.packageManager.getPackageInfo(it.packageName, 0)?.firstInstallTime
                        } ?: System.currentTimeMillis()
                    if (launchTime - installTime > fiveMinutes) {
                        // Throws if the preference store has not been set up by the time back is
                        // pressed.
                        val prefs = AppGlobals.preferenceStore ?: throw Exception("not init")
                        val goToComment =
                            prefs.prefs.getBoolean("goToComment", false)
                        // the rating dialog is offered only once
                        if (goToComment) {
                            val preferences = AppGlobals.preferenceStore ?: throw Exception("not init")
                            preferences.putBoolean("goToComment", false)
                            RateDialog(this).show()
                            return false
                        }
                    }
                }

            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Defaults to true when KeepScreen is absent; posting the value lets the keepScreenOn
        // observer apply it on each resume.
        model.keepScreenOn.postValue((AppGlobals.preferenceStore ?: throw Exception("not init")).getBoolean("KeepScreen", true))
    }

    override fun onDestroy() {
        // The timer's thread ends with the activity, and a task not yet run is dropped.
        firstLaunchTimer?.cancel()
        super.onDestroy()
    }
}
