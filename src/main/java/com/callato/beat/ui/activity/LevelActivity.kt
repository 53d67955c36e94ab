/*
 * Sets a stable system UI layout and a dark status bar, renders LevelScreenContent, then starts
 * LevelLoadCoroutine on the IO dispatcher. It also clears AppState.active when AppState.ready is
 * set, before any content is shown.
 */
package com.callato.beat.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.compose.LevelScreenContent
import com.callato.beat.ui.model.LevelModel
import app.ads.BindingFactory
import app.ui.compose.LevelLoadCoroutine
import app.state.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LevelActivity : ComponentActivity() {


    private val typeLazy = lazy(BindingFactory(this, 2))

    fun getType(): Int {
        // The lazy value is built on the first call and read as a Number, so any numeric type it
        // holds becomes an Int.
        return (typeLazy.value as Number).toInt()
    }

    val viewModel = viewModels<LevelModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppState.ready) {
            AppState.active = false
        }
        val activityColor = "#111516"

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        window.statusBarColor = Color.parseColor(activityColor)

        setContent {

            LevelScreenContent(activity = this)()

        }
        // Launched after setContent so the screen is already set when loading starts off the main
        // thread.
        lifecycleScope.launch(Dispatchers.IO) { LevelLoadCoroutine(this@LevelActivity) }

    }


}
