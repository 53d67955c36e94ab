/*
 * Holds one training level read by Gson (type, level, name, bpm and a list of key codes) plus a
 * grade that Gson skips because it is transient. upGrade runs a raw Room query for this level's
 * best training record, maps the first row into a TrainRecord and returns a copy that carries that
 * record's grade.
 */
package com.callato.beat.train.bean

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import app.database.TrainRecordDaoImpl
import app.db.DbManager

import com.google.gson.annotations.SerializedName

import app.entity.TrainRecord

data class Level(
    @SerializedName("typeId") var typeId: Int,
    @SerializedName("levelId") var levelId: Int,
    @SerializedName("name") var name: String,
    @SerializedName("bpm") var bpm: Int,
    @SerializedName("data") var data: List<Int>,
    @Transient var grade: Int = 0
) {
    // 查询该关卡的最高评级记录并返回带评级的副本
    suspend fun upGrade(): Level {
        val dao = DbManager.database().trainRecordDao() as TrainRecordDaoImpl
        // There are two bind arguments: slot 1 gets typeId and slot 2 gets levelId. Because of
        // ORDER BY grade DESC LIMIT 1, the cursor holds at most the highest-graded row.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM trainRecord WHERE type = ? AND level = ? ORDER BY grade DESC LIMIT 1",
            2
        )
        query.bindLong(1, typeId.toLong())
        query.bindLong(2, levelId.toLong())
        val db = dao.database
        db.assertNotSuspendingTransaction()
        var record: TrainRecord? = null
        val cursor = query(db, query, false, null)
        // The finally block closes the cursor and releases the query even when
        // getColumnIndexOrThrow throws for a missing column.
        try {
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val levelIndex = getColumnIndexOrThrow(cursor, "level")
            val scoreIndex = getColumnIndexOrThrow(cursor, "score")
            val gradeIndex = getColumnIndexOrThrow(cursor, "grade")
            val createDataIndex = getColumnIndexOrThrow(cursor, "createData")
            val createRoughDataIndex = getColumnIndexOrThrow(cursor, "createRoughData")
            if (cursor.moveToFirst()) {
                record = TrainRecord(
                    cursor.getLong(uidIndex),
                    cursor.getInt(typeIndex),
                    cursor.getInt(levelIndex),
                    cursor.getInt(scoreIndex),
                    cursor.getInt(gradeIndex),
                    cursor.getLong(createDataIndex),
                    cursor.getString(createRoughDataIndex)
                )
            }
        } finally {
            cursor.close()
            query.release()
        }
        // The receiver is not changed. If no record matches, the copy's grade is 0.
        return this.copy(grade = record?.grade ?: 0)
    }
}
