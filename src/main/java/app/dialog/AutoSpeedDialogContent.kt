/*
 * Draws the auto speed-change panel at the bottom of the screen. It has a header with a close
 * button and an optional ad label, a line estimating how long the ramp takes, and four editable
 * rows for interval, step, start and maximum BPM, followed by a start button. The four values live
 * in caller-owned MutableIntState objects. Every number shown here is read through the get*Value
 * helpers, and every handler built here receives the state objects themselves rather than copied
 * values. Handlers are cached with remember, keyed on the objects they capture, and a tap outside
 * the panel dismisses it.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.AdTool
import app.binding.ActionInvoker
import app.binding.AdConfig
import kotlinx.coroutines.Job
import com.callato.beat.R
import kotlin.jvm.internal.Ref

/**
 * interactionSource is shared by all four editors. pendingRef, a reference to a list of Jobs, is
 * passed to each editor's ListAppender, so all four rows work on the same list.
 */
@Composable
fun AutoSpeedDialogContent(onDismiss: () -> Unit, onSpeedChange: (Int, Int, Int, Int) -> Unit, intervalSeconds: MutableIntState, stepBpm: MutableIntState, startBpm: MutableIntState, maxBpm: MutableIntState, interactionSource: MutableInteractionSource, pendingRef: Ref.ObjectRef<MutableList<Job>>) {
        // This is a full-screen backdrop with no ripple, and any tap that reaches it calls
        // onDismiss, which is how tapping outside the panel closes the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                )
        ) {
            // The panel is pinned to the bottom at a fixed 405dp height. Its own no-indication
            // clickable consumes taps on the panel, so they never fall through to the backdrop's
            // dismiss handler.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(405.dp)
                    .background(Color(0xFF1F2629), RoundedCornerShape(5.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = EmptyAction
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The title row is centred explicitly, while the close image takes the box's
                // CenterStart alignment, so the close button sits at the left edge, 9.5dp in.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .padding(start = 9.5.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // 标题，置于 Box 中心
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = "自动调速",
                            color = Color.White,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        val initStarted = AdTool.initStarted
                        // The ad label appears only when AdTool.isAdBypassed returns false for the
                        // AUTO_SPEED config's unlockGrade and tag; otherwise the title stands
                        // alone after the 10dp gap.
                        val adConfig = AdConfig.AUTO_SPEED
                        // 未解锁时显示广告标签
                        if (!AdTool.isAdBypassed(adConfig.unlockGrade, adConfig.tag)) {
                            Image(
                                painter = painterResource(id = R.drawable.ad_lable),
                                contentDescription = ""
                            )
                        }
                    }
                    // 关闭按钮
                    Image(
                        painter = painterResource(id = R.drawable.close_btn),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = remember(onDismiss) {
                            // The dismiss callback is wrapped in an ActionInvoker with the fixed
                            // argument 11. It is remembered per onDismiss instance, so the same
                            // handler object is reused across recompositions until the callback
                            // itself changes.
                            ActionInvoker(onDismiss, 11)
                        })
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // (max − start) / step gives the number of steps, and multiplying by the interval
                // gives seconds. For example, max 180, start 120, step 5 and interval 10 give 60 /
                // 5 = 12 steps, then 12 × 10 = 120 seconds. The division happens before the
                // multiplication, so if the helpers return whole numbers, any remainder is dropped
                // before scaling.
                Text(
                    text = "大约“${(getMaxValue(maxBpm) - getLimitValue(startBpm)) / getBeatsValue(stepBpm) * getSpeedValue(intervalSeconds)}”秒后到达“${getMaxValue(maxBpm)}”BPM",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF6FF3CB),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                // This area takes whatever height the column has left after the fixed header,
                // texts, spacers and start button. It is three columns side by side, each split
                // into four weight(1f) boxes, so the label, editor and unit or TAP button of a row
                // line up at the same height; adding or removing a row in one column means doing
                // the same in the other two.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 左侧标题列
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            Text(text = "每", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            Text(text = "增加", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            Text(text = "开始速度", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            Text(text = "最大速度", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                    }
                    // 数值编辑列
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Each editor gets its current value as text, the shared
                        // interactionSource, a ListAppender with its own row index (0 to 3) and
                        // the shared pendingRef, and an adjuster. The ListAppender is created anew
                        // on every recomposition, while the adjuster is remembered. This row edits
                        // intervalSeconds through CounterAdjuster with 0 as its second argument.
                        addAndRed(
                            Modifier.weight(1f),
                            getSpeedValue(intervalSeconds).toString(),
                            interactionSource,
                            ListAppender(0, pendingRef),
                            remember(intervalSeconds) { CounterAdjuster(intervalSeconds, 0) }
                        )
                        // Uses the same CounterAdjuster type as the interval row, bound to stepBpm
                        // with 1 as its second argument.
                        addAndRed(
                            Modifier.weight(1f),
                            getBeatsValue(stepBpm).toString(),
                            interactionSource,
                            ListAppender(1, pendingRef),
                            remember(stepBpm) { CounterAdjuster(stepBpm, 1) }
                        )
                        // TempoStepper takes the edited startBpm first, then maxBpm and stepBpm,
                        // and 0 last. It is keyed on all three states, so it is rebuilt if any one
                        // of them is replaced.
                        addAndRed(
                            Modifier.weight(1f),
                            getLimitValue(startBpm).toString(),
                            interactionSource,
                            ListAppender(2, pendingRef),
                            remember(startBpm, maxBpm, stepBpm) { TempoStepper(startBpm, maxBpm, stepBpm, 0) }
                        )
                        // Here the edited maxBpm comes first, then stepBpm, then startBpm, and 1
                        // last, so the two other states appear in a different order than in the
                        // start row.
                        addAndRed(
                            Modifier.weight(1f),
                            getMaxValue(maxBpm).toString(),
                            interactionSource,
                            ListAppender(3, pendingRef),
                            remember(maxBpm, stepBpm, startBpm) { TempoStepper(maxBpm, stepBpm, startBpm, 1) }
                        )
                    }
                    // 单位与 TAP 按钮列
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Only the first two rows have unit labels; rows three and four carry TAP
                        // buttons in that position instead.
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            Text(text = "秒", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            Text(text = "BPM", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                        }
                        // 开始速度 TAP 按钮
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            // AutoSpeedLimitUpdater receives maxBpm, stepBpm, then the edited
                            // startBpm third, with 0 last. The edited state is third here, whereas
                            // TempoStepper takes it first.
                            Box(
                                modifier = Modifier
                                    .size(35.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color(0xFF2C373C), Color(0xFF2B3236))),
                                        RoundedCornerShape(17.5.dp)
                                    )
                                    .clickable(onClick = remember(startBpm, maxBpm, stepBpm) { AutoSpeedLimitUpdater(maxBpm, stepBpm, startBpm, 0) }),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "TAP", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                            }
                        }
                        // 最大速度 TAP 按钮
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            // This mirrors the start TAP button: startBpm and stepBpm come first,
                            // the edited maxBpm third, and 1 last. The remember keys name the same
                            // three states in another order, which does not change when the
                            // handler is rebuilt.
                            Box(
                                modifier = Modifier
                                    .size(35.dp)
                                    .background(
                                        Brush.verticalGradient(listOf(Color(0xFF2C373C), Color(0xFF2B3236))),
                                        RoundedCornerShape(17.5.dp)
                                    )
                                    .clickable(onClick = remember(maxBpm, startBpm, stepBpm) { AutoSpeedLimitUpdater(startBpm, stepBpm, maxBpm, 1) }),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "TAP", color = Color.White, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The onSpeedChange callback and all four state objects go to SpeedSettingsAction
                // together. It is keyed on all five, so a new callback or a replaced state object
                // yields a new handler instead of one still holding the old instance.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .height(45.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF1F2629), RoundedCornerShape(5.dp))
                        .border(1.dp, Color(0xFF6FF3CB), RoundedCornerShape(5.dp))
                        .clickable(onClick = remember(onSpeedChange, intervalSeconds, stepBpm, startBpm, maxBpm) { SpeedSettingsAction(onSpeedChange, intervalSeconds, stepBpm, startBpm, maxBpm) }),
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses the same accent colour as the button border and the estimate
                    // line above.
                    Text(
                        text = "开始",
                        color = Color(0xFF6FF3CB),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }

}
