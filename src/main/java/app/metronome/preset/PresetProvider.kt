/*
 * Supplies fixed metronome presets through three shared instances. Each instance is a no-argument
 * function whose private type code picks the list it returns. Each call constructs new preset
 * objects.
 */
package app.metronome.preset

import app.coroutines.AppGlobals
import com.callato.beat.metronome.bean.BeatDate
import com.callato.beat.metronome.bean.Timbre
import com.callato.beat.metronome.bean.Voice

/**
 * The private constructor limits instances to the three in the companion, so the type can only be
 * 0, 1 or 2.
 */
class PresetProvider private constructor(private val type: Int) : () -> List<Any?> {

    companion object {
        val BEAT_DATES = PresetProvider(0)
        val TIMBRES = PresetProvider(1)
        val VOICES = PresetProvider(2)
    }

    private object Presets {

        /**
         * Each beat date has an id, a label and a pattern array of zeros and ones, between one and
         * four entries long.
         */
        fun getBeatDates(): List<BeatDate> = AppGlobals.listOfItems(
            BeatDate("01", "1", arrayOf(1)),
            BeatDate("02", "2", arrayOf(1, 1)),
            BeatDate("03", "3", arrayOf(0, 1)),
            BeatDate("04", "4", arrayOf(1, 1, 1)),
            BeatDate("05", "5", arrayOf(0, 1, 1)),
            BeatDate("06", "6", arrayOf(1, 0, 1)),
            BeatDate("07", "7", arrayOf(1, 1, 0)),
            BeatDate("08", "8", arrayOf(0, 1, 0)),
            BeatDate("09", "9", arrayOf(1, 1, 1, 1)),
            BeatDate("10", "10", arrayOf(0, 1, 0, 1)),
            BeatDate("11", "11", arrayOf(1, 1, 1, 0)),
            BeatDate("12", "12", arrayOf(1, 0, 1, 1)),
            BeatDate("13", "13", arrayOf(1, 0, 0, 1)),
            BeatDate("14", "14", arrayOf(1, 1, 0, 1)),
            BeatDate("15", "15", arrayOf(1, 1, 0, 0))
        )

        /**
         * Each timbre has an id, a display name and three resource paths that share one directory
         * prefix.
         */
        fun getTimbres(): List<Timbre> {
            val list: ArrayList<Timbre> = ArrayList()

            list.add(Timbre("000001", "原音", AppGlobals.listOfItems("m/y/yyx", "m/y/yyy", "m/y/yyz")))

            list.add(Timbre("000002", "清琴音", AppGlobals.listOfItems("m/q/qqya", "m/q/qqyb", "m/q/qqyc")))

            list.add(Timbre("000003", "时钟", AppGlobals.listOfItems("m/s/szo", "m/s/szt", "m/s/szth")))

            list.add(Timbre("000004", "快板", AppGlobals.listOfItems("m/k/kbs", "m/k/kbm", "m/k/kbb")))

            return list
        }

        /**
         * Each voice has an id, a display name and a single resource path.
         */
        fun getVoices(): List<Voice> {
            return mutableListOf(
                Voice("100001", "中文女音", "v/cn/w"),
                Voice("100002", "中文男音", "v/cn/m"),
                Voice("100003", "英文女音", "v/en/w"),
                Voice("100004", "英文男音", "v/en/m")
            )
        }

    }

    override operator fun invoke(): List<Any?> {
        // Any type other than 0 or 1 falls to the voice list, and with the private constructor
        // only 2 reaches it.
        return when (type) {
            0 -> {
                Presets.getBeatDates()
            }

            1 -> {
                Presets.getTimbres()
            }

            else -> {
                Presets.getVoices()
            }
        }
    }
}
