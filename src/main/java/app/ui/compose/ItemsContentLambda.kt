/*
 * Kind decides both the item type and what source must be: an Activity for Level items, or a
 * MutableState<Voice?> for Voice items; scope is unused.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dialog.VoiceItem
import com.callato.beat.metronome.bean.Voice
import com.callato.beat.train.bean.Level

/**
 * 列表项内容：kind 为 0 时显示关卡列表项，否则显示网格中的音色项。
 * 调用方按 (scope, index) 方式调用。
 */
@Suppress("UNCHECKED_CAST")
class ItemsContentLambda(
    private val source: Any,
    private val kind: Int,
    private val items: List<Any>,
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                val item = items[index] as Level
                LevelItemUI(source as Activity, level = item)
            }
            else -> {
                val item = items[index] as Voice
                val data = source as MutableState<Voice?>
                // Reading the state here subscribes each item to selection changes; a null value
                // selects nothing.
                val cData = data.value
                // The click lambda is remembered per state object and forwards the clicked voice
                // to SettingsActionHandler with code 4.
                VoiceItem(
                    voice = item,
                    selected = cData?.uId == item.uId,
                    onClick = remember(data) { { v: Voice -> SettingsActionHandler(data, 4)(v) } },
                )
            }
        }
    }
}
