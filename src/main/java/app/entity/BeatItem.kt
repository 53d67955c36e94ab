/*
 * Saves and removes itself: insert and delete each hand this instance to the metronome DAO of
 * DbManager's database and subscribe the DAO call's result through DbManager's
 * subscribeCompletable.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.db.DbManager
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * A saved beat (table Metronome): tempo, notes and beat as JSON, and when it was saved, in
 * milliseconds and as a date.
 */
@Entity(tableName = "Metronome")
data class BeatItem(
    @PrimaryKey(autoGenerate = true) @JvmField var uid: Long,
    @JvmField var note: String,
    @JvmField var beat: String,
    @JvmField var createData: Long,
    @JvmField var createRoughData: String,
    @JvmField var bpm: Int,
) {
    fun insert(complete: Action?, error: Consumer<in Throwable>?) = with(DbManager) {
        database().metronomeDao().insert(this@BeatItem).subscribeCompletable(complete, error)
    }

    /**
     * Passes no callbacks, so the caller learns neither completion nor failure of the delete.
     */
    fun delete() = with(DbManager) {
        database().metronomeDao().delete(this@BeatItem).subscribeCompletable(null, null)
    }
}
