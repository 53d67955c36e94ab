/*
 * Builds an about screen by inflating and binding the layout, then giving the shared top bar a
 * back button that finishes the activity and a title. The version name comes from the package
 * manager, while the icon and app name come from AppGlobals.info, which must be set first.
 */
package com.callato.general.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.AppGlobals
import com.callato.general.R
import com.callato.general.databinding.ActivityAboutBinding
import app.window.WindowInsetsHelper

class AboutActivity : AppCompatActivity() {

    /**
     * This is assigned in onCreate before any view is touched, and reading it earlier throws.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        binding = ActivityAboutBinding.bind(view)
        setContentView(binding.root)
        WindowInsetsHelper.setup(this)
        binding.top.back.setOnClickListener { finish() }
        binding.top.title.setText(R.string.about_g)
        val pm = application.packageManager
        // If the lookup fails, only the stack trace is printed, the version text keeps its layout
        // value, and the rest of onCreate still runs.
        try {
            val pi = pm.getPackageInfo(application.packageName, 0)
            binding.versionName.text = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Both this line and the next throw NullPointerException unless AppGlobals.info is set
        // before this activity is created.
        binding.icon.setImageResource((AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")).iconRes)
        binding.appNme.text = (AppGlobals.info ?: throw NullPointerException("Info==null GeneralTool not init")).appName
    }
}
