/*
 * Tracks one attempt at tapping a level's rhythm. create copies the expected keys and works out
 * the beat interval from bpm. Each pat plays a sound and records the key and the milliseconds
 * since the previous tap. getOffset, getScore, getGrade and isPass then judge the recorded taps
 * against the expected ones. index is the shared cursor: pat advances it until isEndOfPlaying, and
 * reset sets it back to zero. tapKey holds -1 for beats not yet tapped.
 */
package com.callato.beat.train.bean

import com.google.gson.Gson

import app.device.AppLog

import sound.SoundPlayer

import kotlin.math.abs

class MusicScore private constructor(
    private val length: Int,
    private val intervals: Int,
    private val tapData: Array<Int>,
    val key: Array<Int>,
    private val tapKey: Array<Int>
) {

    companion object {
        // 创建一个新的打节奏
        fun create(level: Level): MusicScore {
            val length = level.data.size
            val dataList = mutableListOf<Int>()
            val tapDataList = mutableListOf<Int>()
            val tapKeyList = mutableListOf<Int>()
            // Milliseconds per beat, using integer division: bpm 120 gives 500.
            val rhythmsIntervals = 60000 / level.bpm
            for (i in 0 until length) {
                dataList.add(level.data[i])
                tapDataList.add(0)
                tapKeyList.add(-1)
            }
            return MusicScore(length, rhythmsIntervals, tapDataList.toTypedArray(), dataList.toTypedArray(), tapKeyList.toTypedArray())
        }
    }

    private var time: Long = 0
    var index: Int = 0
        private set

    /**
     * The arrays are duplicated, so taps recorded on the copy leave this instance unchanged. time
     * and index are carried over.
     */
    fun copy(): MusicScore {
        val copy = MusicScore(length, intervals, tapData.copyOf(), key.copyOf(), tapKey.copyOf())
        copy.time = time
        copy.index = index
        return copy
    }

    fun getCorrectKeyColor(index: Int): Long {
        // An index past the end is clamped to the last key instead of throwing.
        val i = if (index > key.size - 1) key.size - 1 else index
        return getKeyColor(key[i])
    }

    /**
     * For example, a score of 85 gives grade 2. A score below 60 gives 0, which also fails isPass.
     */
    fun getGrade(): Int {
        val score = getScore()
        return when (score) {
            in 90..100 -> 3
            in 80..89 -> 2
            in 60..79 -> 1
            else -> 0
        }
    }

    // 偏移量带符号，正（ms），表示偏慢；负（ms），表示偏快
    fun getOffset(index: Int): Int? {
        return try {
            val i = tapData[index]
            if (tapKey[if (index > tapKey.size - 1) tapKey.size - 1 else index] == -1) {
                null
            } else if (index == 0) {
                0
            } else {
                // A tap within a tenth of the interval counts as on time. At 500 ms, gaps from 450
                // to 550 give 0, while a gap of 600 gives +100.
                if (abs(i - intervals) > intervals / 10) {
                    i - intervals
                } else 0
            }
        } catch (e: Exception) {
            // An index outside tapData ends up here and gives null, the same as an untapped beat.
            null
        }
    }

    fun getPatKeyColor(index: Int): Long {
        return getKeyColor(tapKey[if (index > tapKey.size - 1) tapKey.size - 1 else index])
    }

    fun getScore(): Int {
        var score = 0
        for (i in 0 until length) {
            val offset = getOffset(i)
            if (offset != null && offset == 0) {
                // Each on-time tap and each right key earns 50; the sum is divided by the length
                // once, so a perfect run scores 100 whatever the length.
                score += 50
            }
            if (tapKey[i] == key[i]) {
                score += 50
            }
        }
        // With length 4, three on-time taps and four correct keys give 350. Then 350 / 4 = 87,
        // which is grade 2.
        return score / length
    }

    fun isPass(): Boolean {
        return getScore() >= 60
    }

    fun pat(key: Int): Boolean {
        AppLog.logEvent("点击")
        when (key) {
            0 -> SoundPlayer.tickSoundId?.let {
                SoundPlayer.soundPool.play(it, 1f, 1f, 0, 0, 1f)
            }

            1 -> SoundPlayer.accentSoundId?.let {
                SoundPlayer.soundPool.play(it, 1f, 1f, 0, 0, 1f)
            }
        }
        // Taps after the last beat still play a sound, but they are not recorded and return false.
        return if (index < length) {
            tapKey[index] = key
            // The first tap only sets the reference time. Every later tap stores the gap since the
            // previous tap.
            if (index == 0) {
                tapData[index] = 0
                time = System.currentTimeMillis()
            } else {
                val time1 = System.currentTimeMillis()
                tapData[index] = (time1 - time).toInt()
                time = time1
            }
            index++
            true
        } else false
    }

    fun reset() {
        // time is not cleared here, because the next first tap overwrites it.
        index = 0
        for (i in 0 until length) {
            tapData[i] = 0
            tapKey[i] = -1
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Keys 0 and 1 get their own colours. Any other key, including -1 for an untapped beat, falls
     * through to the else value.
     */
    private fun getKeyColor(key: Int): Long {
        return when (key) {
            0 -> {
                0xFFE5B441
            }

            1 -> {
                0xFFB72929
            }

            else -> 0xFFFFFFL
        }
    }

    val isEndOfPlaying: Boolean get() = index >= length
}
