/*
 * A one-argument callback whose kind decides what it does with the argument and a shared state:
 * switching personalized ads, storing or filtering text input, selecting a voice, filling a lazy
 * grid with voices, or drawing a toggle thumb. Every branch casts the argument to the type it
 * expects, so a caller must pass the matching type for its kind or the cast throws. The result is
 * always Unit.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.dialog.ScopeLambda
import app.metronome.preset.TimbreRepository
import app.ads.AdTool
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.callato.beat.metronome.bean.Voice

class SettingsActionHandler(
    state: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    /**
     * Kinds 1 and 2 store the text as typed; kind 3 keeps at most the first three characters and
     * then strips non-digits, so "1a23" becomes "1a2" and then "12".
     */
    private fun handle(newValue: String) {
        when (kind) {
            1, 2 -> {
                // 直接保存输入
                state.value = newValue
            }
            else -> {
                // 取前3个字符，只保留数字
                val limitedCode = newValue.substring(0, newValue.length.coerceAtMost(3))
                // Truncation happens before filtering, so the stored code can have fewer than
                // three digits even when the input has more digits further on.
                state.value = limitedCode.replace("\\D".toRegex(), "")
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The state updates first so the UI follows at once; the choice is saved under
            // PersonalAdOpen only when storage exists, then pushed to the ad SDK as
            // personal_ads_type "1" when on and "0" when off.
            0 -> {
                // 处理个性化广告开关
                val isOpen = p1 as Boolean
                state.value = isOpen
                val store = AdTool.getStorage()
                if (store != null) {
                    store.prefs.edit().putBoolean("PersonalAdOpen", isOpen).apply()
                }
                try {
                    if (isOpen) {
                        TTAdSdk.updateAdConfig(
                            TTAdConfig.Builder()
                                .data("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]").build()
                        )
                    } else {
                        TTAdSdk.updateAdConfig(
                            TTAdConfig.Builder()
                                .data("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]").build()
                        )
                    }
                } catch (e: Exception) {
                    // A failed SDK update is only logged; the state and the saved preference stay
                    // changed.
                    e.printStackTrace()
                }
            }
            1 -> {
                // 处理文本输入
                handle(p1 as String)
            }
            2 -> {
                // 处理文本输入
                handle(p1 as String)
            }
            3 -> {
                // 处理数字输入
                handle(p1 as String)
            }
            4 -> {
                // 设置选中的 Voice
                state.value = p1 as Voice
            }
            5 -> {
                // 构建网格列表项
                val gridItemScope = p1 as LazyGridScope
                // Reads the voice list once, so the grid count and every item index refer to this
                // same snapshot.
                val voices = TimbreRepository.items.value
                gridItemScope.items(
                    count = voices.size,
                    key = null,
                    span = null,
                    contentType = IndexedListLambda(
                        ScopeLambda.EXTRACT_ITEM,
                        voices,
                        3
                    ),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        ItemsContentLambda(
                            state,
                            1,
                            voices
                        )
                    ) as @Composable LazyGridItemScope.(Int) -> Unit,
                )
            }
            else -> {
                // 按状态颜色绘制圆角方块
                val drawScope = p1 as DrawScope
                // Draws a 20dp square with 10dp corners, which makes a full circle, at the
                // top-left: white when the state is true and dark otherwise; the state must hold a
                // Boolean.
                val isEnabled = state.value as Boolean
                val thumbColor = Color(if (isEnabled) 0xFFFFFFFF else 0xFF1F2629)
                val start = Offset(0f, 0f)
                val size = with(drawScope) { Size(20.dp.toPx(), 20.dp.toPx()) }
                drawScope.drawRoundRect(
                    color = thumbColor,
                    topLeft = start,
                    size = size,
                    cornerRadius = with(drawScope) {
                        CornerRadius(
                            10.dp.toPx(),
                            10.dp.toPx()
                        )
                    },
                )
            }
        }
        return Unit
    }
}
