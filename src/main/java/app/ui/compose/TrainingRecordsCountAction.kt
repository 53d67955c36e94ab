/*
 * Action for the training records screen. Kind 0 closes the screen; any other kind counts the
 * stored training records and hands the count to TrainingRecordsHandler kind 1.
 */
package app.ui.compose

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.db.DbManager
import app.database.TrainRecordCountCopyTask
import app.database.TrainRecordDaoImpl
import com.callato.beat.ui.activity.TrainingRecordsActivity
import kotlin.jvm.internal.Lambda

class TrainingRecordsCountAction(
    val activity: TrainingRecordsActivity,
    val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> {
                val trainRecordDao = DbManager.database().trainRecordDao() as TrainRecordDaoImpl
                // The query has no bind arguments, hence the 0. The Single yields the row count,
                // which reaches the handler through RxConsumer.
                val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM trainRecord", 0)
                val single = RxRoom.createSingle(TrainRecordCountCopyTask(trainRecordDao, query))
                DbManager.subscribeSingle(single, RxConsumer(TrainingRecordsHandler(activity, 1), 1))
            }
        }
    }
}
