/*
 * Saves itself: insert passes this instance to the training-record DAO of DbManager's database and
 * subscribes the result with the given completion and error callbacks, either of which may be
 * null.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.db.DbManager
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** A finished training (table TrainRecord): type, level, score, grade, and when, in milliseconds and as a date. */
@Entity(tableName = "TrainRecord")
data class TrainRecord(
    @PrimaryKey(autoGenerate = true) @JvmField var uid: Long,
    val type: Int,
    @JvmField var level: Int,
    @JvmField var score: Int,
    @JvmField var grade: Int,
    @JvmField var createData: Long,
    @JvmField var createRoughData: String,
) {
    fun insert(complete: Action?, error: Consumer<in Throwable>?) = with(DbManager) {
        database().trainRecordDao().insert(this@TrainRecord).subscribeCompletable(complete, error)
    }
}
