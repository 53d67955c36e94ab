/*
 * Invoked as a no-argument callback, it copies a stored BPM bound into limitState after clamping
 * it against the current BPM and offset states, so the two limits stay at least the offset apart.
 */
package app.dialog

import androidx.compose.runtime.MutableIntState
import app.device.SettingsStore

// 按设置里保存的值更新限制：mode 0 读 "autoSpeedMinBpm"，不高于 bpmState - offsetState；
// 其他 mode 读 "autoSpeedManBpm"，不低于 bpmState + offsetState。设置里没有值时保持不变。
class AutoSpeedLimitUpdater(
    private val bpmState: MutableIntState,
    private val offsetState: MutableIntState,
    private val limitState: MutableIntState,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> SettingsStore.getNumber("autoSpeedMinBpm")?.toInt()?.let {
                val bound = bpmState.intValue - offsetState.intValue
                // Example: bpm 120, offset 10 and stored 130 give bound 110, so the limit becomes
                // 110; a stored 100 is kept as is.
                limitState.intValue = if (it > bound) bound else it
            }
            else -> SettingsStore.getNumber("autoSpeedManBpm")?.toInt()?.let {
                val bound = bpmState.intValue + offsetState.intValue
                limitState.intValue = if (it < bound) bound else it
            }
        }
    }
}
