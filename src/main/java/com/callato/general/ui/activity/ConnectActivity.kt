/*
 * Shows a contact screen with the shared top bar, whose back button finishes the activity, and a
 * mail field filled from AppGlobals.info.
 */
package com.callato.general.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.AppGlobals
import app.window.WindowInsetsHelper
import com.callato.general.R
import com.callato.general.databinding.ActivityConnectBinding

class ConnectActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConnectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Insets are set up here before setContentView, while the other screens here call it after
        // setting their content.
        WindowInsetsHelper.setup(this)
        val view = layoutInflater.inflate(R.layout.activity_connect, null, false)
        binding = ActivityConnectBinding.bind(view)
        setContentView(binding.root)
        binding.top.back.setOnClickListener { finish() }
        binding.top.title.setText(R.string.connect_g)
        // Throws NullPointerException unless AppGlobals.info is set before this activity is
        // created. The mail field shows its email.
        binding.mail.text = (AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")).mail
    }
}
