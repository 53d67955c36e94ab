/*
 * Shows the privacy policy screen by setting up the layout and top bar in onCreate, then running
 * PrivacyPolicyLoader.load in a coroutine on the dispatcher from IoDispatchers.io.
 */
package com.callato.general.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.IoDispatchers
import app.settings.PrivacyPolicyLoader
import app.window.WindowInsetsHelper
import com.callato.general.R
import com.callato.general.databinding.ActivityPrivacyPolicyBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PrivacyPolicyActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_privacy_policy, null, false)
        binding = ActivityPrivacyPolicyBinding.bind(view)
        setContentView(binding.root)
        WindowInsetsHelper.setup(this)
        binding.top.back.setOnClickListener { finish() }
        binding.top.title.setText(R.string.privacy_g)
            // Because this runs in lifecycleScope, the load is cancelled when the activity is
            // destroyed, and the binding is already set before it starts.
            lifecycleScope.launch(IoDispatchers.io) {
                PrivacyPolicyLoader(this@PrivacyPolicyActivity).load()
            }
    }
}
