/*
 * Receives results for the training records screen. Kind 0 publishes a list of records to the view
 * model; other kinds save a record count as a preference and then reload.
 */
package app.ui.compose

import androidx.lifecycle.MutableLiveData
import com.callato.beat.ui.activity.TrainingRecordsActivity
import app.coroutines.AppGlobals
import app.entity.TrainRecord
import kotlin.jvm.internal.Lambda

class TrainingRecordsHandler(
    val activity: TrainingRecordsActivity,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a List of TrainRecord; assigning value directly must happen on
                // the main thread.
                activity.viewModel.value.recordList.value = value as List<TrainRecord>
            }
            else -> {
                // Store the record count as the new start id, then reload
                val startId = value as Long
                val preferenceStore = AppGlobals.preferenceStore ?: throw Exception("not init")
                // apply writes to disk in the background, but the new start id is already in
                // memory when loadRecords runs.
                preferenceStore.prefs.edit().putLong("StatTrainRecordStartId", startId).apply()
                activity.loadRecords()
            }
        }
    }
}
