/*
 * Shows the user agreement screen by setting up the layout and top bar in onCreate, then running
 * UserAgreementLoader.load in a coroutine on the dispatcher from IoDispatchers.io.
 */
package com.callato.general.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.IoDispatchers
import app.settings.UserAgreementLoader
import app.window.WindowInsetsHelper
import com.callato.general.R
import com.callato.general.databinding.ActivityUserAgreementBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UserAgreementActivity : AppCompatActivity() {

    lateinit var binding: ActivityUserAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_user_agreement, null, false)
        binding = ActivityUserAgreementBinding.bind(view)
        setContentView(binding.root)
        WindowInsetsHelper.setup(this)
        binding.top.back.setOnClickListener { finish() }
        binding.top.title.setText(R.string.user_agreement_g)
        // Because this runs in lifecycleScope, the load is cancelled when the activity is
        // destroyed, and the binding is already set before it starts.
        lifecycleScope.launch(IoDispatchers.io) {
            UserAgreementLoader(this@UserAgreementActivity).load()
        }
    }
}
