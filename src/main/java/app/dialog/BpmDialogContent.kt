/*
 * Renders a BPM entry panel in Compose: a header row with a close image, a centered title and a
 * confirm image, then a weighted spacer that pushes a single-line numeric text field to the
 * bottom. The typed text lives in remembered local state, so it survives recomposition but starts
 * empty each time the composable enters composition. Tapping confirm passes that raw string to
 * onAdjust unchanged. A custom decoration box lays a hint over an empty field and adds a clear
 * button once there is text.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callato.beat.R

/**
 * Both callbacks are plain click handlers. onAdjust receives whatever text the field holds,
 * including an empty string, because nothing parses or range-checks it before the call.
 */
@Composable
fun BpmDialogContent(
    onClose: () -> Unit,
    onAdjust: (String) -> Unit
) {
    // 输入的BPM数值
    var bpmValue by remember { mutableStateOf("") }

    // fillMaxSize with a Top arrangement keeps the header at the top, and the later Spacer with
    // weight 1f takes all leftover height, so the field ends up 41dp above the bottom edge.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // 标题行：左侧关闭按钮，中间标题，右侧确定按钮
        Row(
            modifier = Modifier
                .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                .fillMaxWidth()
                .height(30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 头部左侧关闭按钮
            Image(
                painter = painterResource(id = R.drawable.ic_settings_close_svg),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onClose)
            )
            // 标题“BPM”
            Text(
                text = "BPM",
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                color = Color(0xFFFFFFFF)
            )
            // 头部右侧确定按钮
            Image(
                painter = painterResource(id = R.drawable.ic_microphone_confrim_check),
                contentDescription = null,
                modifier = Modifier.clickable { onAdjust(bpmValue) }
            )
        }

        // 占位区域，将输入框推到底部
        Spacer(modifier = Modifier.weight(1f))

        // 底部自定义样式的文本输入框
        BasicTextField(
            value = bpmValue,
            onValueChange = { bpmValue = it },
            textStyle = TextStyle(color = Color.White, fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1,
            cursorBrush = SolidColor(Color.White), // 确保光标颜色为白色
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = 41.dp)
                .fillMaxWidth()
                .height(50.dp)
                .drawWithContent { ScopeLambda.DRAW_DIVIDER(this) },
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 输入区域，使用 weight(1f) 占据剩余宽度
                    Box(modifier = Modifier.weight(1f)) {
                        // The hint and innerTextField share one Box, so the faint hint overlaps
                        // the input at the start of the row. It disappears as soon as a single
                        // character is typed.
                        if (bpmValue.isEmpty()) {
                            Text(
                                text = "请输入20-350BPM",
                                color = Color(0x33FFFFFF),
                                style = TextStyle(fontSize = 15.sp)
                            )
                        }
                        // A decoration box has to call innerTextField exactly once, or the
                        // editable text and cursor would not appear.
                        innerTextField()
                    }

                    // 仅在有输入时显示“清空”按钮
                    if (bpmValue.isNotEmpty()) {
                        // Clearing sets bpmValue to an empty string, which hides this icon again
                        // and brings back the hint on the next recomposition.
                        Image(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = null,
                            modifier = Modifier
                                .clickable { bpmValue = "" },
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            }
        )
    }
}
