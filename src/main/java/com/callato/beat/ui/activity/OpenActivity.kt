/*
 * Gates the app on a stored privacy consent, then hands its content frame to AdNative for the
 * splash ad. openMain is passed as both of loadAd's callbacks, so whichever fires first starts
 * MainActivity and finishes this screen. Refusing consent finishes the screen without going
 * further.
 */
package com.callato.beat.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.AppGlobals
import app.dialog.PrivacyDialog
import com.callato.ads.AdNative
import com.callato.ads.bean.AdType
import com.callato.beat.databinding.ActivityOpenBinding

/**
 * The launcher: asks for privacy consent on first start, then shows the splash ad in its content
 * frame and opens MainActivity when the ad ends or none comes.
 */
class OpenActivity : AppCompatActivity() {
    private val adNative = AdNative(this, lifecycle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // MyApplication sets the store at start-up; if it is null, this throws before anything is
        // shown.
        val store = AppGlobals.preferenceStore ?: throw Exception("not init")
        if (store.getBoolean("agreePrivacy", false)) {
            showSplash(binding)
        } else {
            PrivacyDialog(this) { agree ->
                if (agree) {
                    // Consent is stored before the splash, so later starts skip the dialog.
                    store.putBoolean("agreePrivacy", true)
                    showSplash(binding)
                } else {
                    finish()
                }
            }.show()
        }
    }

    private fun showSplash(binding: ActivityOpenBinding) {
        adNative.loadAd(binding.contentFrame, AdType.splash, "1", ::openMain, ::openMain)
    }

    private fun openMain() {
        // Stops a second callback, or one arriving after finish, from starting MainActivity again.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
