/*
 * Shows a feedback screen whose back and submit buttons are both handled by FeedbackClickListener,
 * told apart only by the second argument.
 */
package com.callato.general.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.FeedbackClickListener
import app.window.WindowInsetsHelper
import com.callato.general.R
import com.callato.general.databinding.ActivityFeedbackBinding

class FeedbackActivity : AppCompatActivity() {

    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        binding = ActivityFeedbackBinding.bind(view)
        setContentView(binding.root)
        WindowInsetsHelper.setup(this)
        // The code 0 marks the back button and 1 marks submit, so the listener rather than
        // finish() decides what back does.
        binding.top.back.setOnClickListener(FeedbackClickListener(this, 0))
        binding.top.title.setText(R.string.feedback_g)
        binding.submit.setOnClickListener(FeedbackClickListener(this, 1))
    }
}
