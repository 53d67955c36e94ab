/*
 * Builds and starts a new auto-tempo timer from a cycle length in seconds, a BPM increment and a
 * BPM range, replacing any timer held in AppGlobals, then hides the auto-speed panel. The old
 * timer is cancelled, cleared and marked inactive before the new one is created and started, so
 * the old one is stopped before its replacement runs.
 */
package app.beat.ui

import app.coroutines.AppGlobals
import app.device.logMsg
import app.state.AutoTempoTimer
import com.callato.beat.ui.fragment.HomeFragment
import kotlin.math.ceil

class AutoTempoStarter(
    private val cycleTime: Int,
    private val increment: Int,
    private val minBpm: Int,
    private val maxBpm: Int,
    private val fragment: HomeFragment
) : () -> Any {

    override fun invoke(): Any {
        // 计算所需周期数，包含起始值
        val steps = ceil(((maxBpm - minBpm).toDouble()/increment)) + 1
        // 乘以秒转换为毫秒
        val totalTime = cycleTime * steps * 1000
        logMsg(
            "设置自动变速: cycleTime:$cycleTime increment:$increment minBpm:$minBpm maxBpm:$maxBpm " +
                    " 所需周期:$steps"
        )
        logMsg("总时间:$totalTime")
        // 移除自动变速
        logMsg("移除自动变速")
        AppGlobals.autoSpeedTimer?.cancel()
        AppGlobals.autoSpeedTimer = null
        AppGlobals.setAutoTempoActive(false)
        // 初始化
        AppGlobals.autoSpeedTimer = AutoTempoTimer(
            totalTime,
            cycleTime,
            minBpm,
            increment,
            maxBpm,
            totalTime.toLong(),
            // 每个周期的间隔（毫秒）
            1000L * cycleTime
        )
        // The timer starts only after it is stored in AppGlobals, and only then is the active flag
        // raised.
        AppGlobals.autoSpeedTimer?.start()
        AppGlobals.setAutoTempoActive(true)
        // postValue lets this run off the main thread.
        fragment.homeModel.autoSpeedPanelVisible.postValue(false)
        return Unit
    }
}
