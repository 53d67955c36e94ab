/*
 * Sets a stable layout and a dark status bar, renders ComposeLambda(this, 5), then queries
 * training records using a stored start id and passes the result to TrainingRecordsHandler.
 */
package com.callato.beat.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.ui.compose.ComposeLambda
import com.callato.beat.ui.model.TrainingRecordsModel
import app.coroutines.AppGlobals
import app.db.DbManager
import app.ui.compose.RxConsumer
import app.ui.compose.TrainingRecordsHandler

class TrainingRecordsActivity : ComponentActivity() {

    val viewModel = viewModels<TrainingRecordsModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityColor = "#111516"

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        window.statusBarColor = Color.parseColor(activityColor)

        setContent {
            ComposeLambda(this, 5)()

        }
        loadRecords()



    }
    fun loadRecords(){
        // Throws if the preference store is not yet set, which fails onCreate.
        val prefs = AppGlobals.preferenceStore ?: throw Exception("not init")
        // 0 is used when StatTrainRecordStartId has never been stored.
        val lastRecordId = prefs.prefs.getLong("StatTrainRecordStartId", 0L)
        val single = DbManager.database().trainRecordDao().getTrainRecordsByIdAfterSingle(lastRecordId)
        // The query result reaches TrainingRecordsHandler through RxConsumer once the Single
        // emits.
        DbManager.subscribeSingle(single, RxConsumer(TrainingRecordsHandler( this, 0), 0))
    }

}
