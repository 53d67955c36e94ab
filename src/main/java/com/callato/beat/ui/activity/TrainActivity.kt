/*
 * Reads the level id from the intent, renders TrainScreenLambda, observes the model's training
 * state and result, and registers two train observers with TrainObserverTool under this activity
 * before loading the current level. On destroy it cancels and clears the shared countdown timer.
 */
package com.callato.beat.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui.compose.TrainScreenLambda
import com.callato.beat.train.bean.Level
import com.callato.beat.train.observer.TrainObserverTool
import com.callato.beat.ui.model.TrainModel
import observers.BeatUiUpdater
import observers.TrainStepObserver
import app.ui.compose.CurrentLevelLoader
import app.ui.compose.FunctionObserver
import app.ui.compose.TrainActionHandler
import app.ui.compose.TrainNavigation
import timer.CountDownHolder

class TrainActivity : ComponentActivity() {

    /**
     * The list comes from TrainNavigation on first read and is cast to List<Level> without a
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    val itemsLazy = lazy { TrainNavigation( this, 0)() as List<Level> }
    var levelId = 0

    private val viewModel: TrainModel by viewModels()

    val model: TrainModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to 0 when the intent carries no levelId extra.
        levelId = intent.getIntExtra("levelId", 0)


        setContent {
            TrainScreenLambda( this)()



        }
        model.trainingState.observe(this, FunctionObserver(TrainActionHandler( this, 1), 1))
        model.trainingResult.observe(this, FunctionObserver(TrainActionHandler( this, 2), 1))

        TrainObserverTool.run {

            val trainStepObserver = TrainStepObserver(TrainActionHandler( this@TrainActivity, 3))
            val beatUiUpdater = BeatUiUpdater(TrainActionHandler( this@TrainActivity, 4))
            val trainObservers = listOf(trainStepObserver, beatUiUpdater)
            // getOrPut creates this activity's list on first use, and addAll changes that map
            // entry in place.
            val values = observersByOwner.getOrPut(this@TrainActivity) { mutableListOf() }
            values.addAll(trainObservers)

            // the observers are dropped again when this activity is destroyed
            this@TrainActivity.lifecycle.addObserver(this)
        }


        // Runs last, after the model and train observers are in place.
        CurrentLevelLoader(this).load()
    }


    override fun onDestroy() {
        super.onDestroy()

        // CountDownHolder is shared state, so the timer, its reference and the active flag are all
        // reset when this screen ends.
        CountDownHolder.timer?.cancel()
        CountDownHolder.timer = null
        CountDownHolder.isActive = false
    }
}
