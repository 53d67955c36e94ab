/*
 * Shows a Compose screen through ComposeLambda(this, 3) and exposes skinSetLazy, whose value
 * SkinSetActivityAction builds on first read.
 */
package com.callato.beat.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.compose.ComposeLambda
import app.ui.compose.SkinSetActivityAction

class SkinSetActivity: ComponentActivity() {

    val skinSetLazy = lazy(SkinSetActivityAction(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ComposeLambda(this, 3)()
        }
    }
}
