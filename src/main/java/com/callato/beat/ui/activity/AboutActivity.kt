/*
 * Shows its screen by building AboutContent for this activity and invoking it as the Compose
 * content.
 */
package com.callato.beat.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.compose.AboutContent

class AboutActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AboutContent(this)()
        }
    }
}
