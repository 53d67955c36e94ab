/*
 * Shows its screen by invoking LoginLambda with this activity and mode 0 as the Compose content.
 */
package com.callato.beat.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.compose.LoginLambda

class LoginActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LoginLambda(activity = this, mode = 0)()
        }
    }
}
