/*
 * Composable building blocks for the User tab, all in dark colours with white bold text. The two
 * row types share one layout: 50dp tall with 12.5dp vertical padding, a 25dp icon, and a title
 * that takes the free width. FunctionItem hands its value and callback to MySwitch. MySwitch keeps
 * its own checked state, animates a horizontal offset from it, and passes the state, the callback
 * and the animation to MySwitchContent. UserFragmentUI picks a context and hands it, with the view
 * model, to UserScreenContent, then invokes what that returns.
 */
package app.beat.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callato.beat.ui.model.MainModel

/** The User tab's cards, rows and switch. */
object UserFragmentComponents {
/** “我的”内容卡片容器：深色圆角卡片。 */
@Composable
fun FunctionCard(content: @Composable () -> Unit) {
    // Only the left and right sides get 15dp of padding, and the fill colour is fixed. The card
    // adds no layout of its own, so the caller arranges the children it passes in.
    Surface(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        shape = RoundedCornerShape(5.dp),
        color = Color(0xFF1F2629)
    ) {
        content()
    }
}

/**
 * 通用入口行：图标 + 标题 + 值 + 尾部图标，点击触发回调。
 */
@Composable
fun EntryItem(
    title: String,
    value: String? = null,
    @DrawableRes iconId: Int? = null,
    @DrawableRes goIconId: Int? = null,
    onClick: () -> Unit,
) {
    // Row height 50dp minus 12.5dp top and bottom padding leaves 25dp, which exactly fits the 25dp
    // icons. A null indication means a tap shows no ripple or highlight. The interaction source is
    // remembered so it survives recomposition.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(start = 10.dp, top = 12.5.dp, end = 10.dp, bottom = 12.5.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Each optional part is skipped when its argument is null, so a row given only a title
        // shows just the title text.
        iconId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(25.dp)
            )
        }
        // weight(1f) gives the title all the width the icons and value leave over, which pushes
        // the value and trailing icon to the right edge.
        Text(
            text = title,
            color = Color.White,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
        value?.let {
            Text(
                text = it,
                color = Color.White,
                modifier = Modifier.padding(start = 10.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        goIconId?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(25.dp)
            )
        }
    }
}

/** 带开关的功能设置行：图标 + 标题 + 自定义拨动开关。 */
@Composable
fun FunctionItem(
    title: String,
    @DrawableRes iconId: Int,
    value: Boolean,
    onValueChange: (Boolean) -> Unit,
) {
    // This row uses the same sizes as EntryItem but has no click handler, so only the switch
    // responds to touch.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(start = 10.dp, top = 12.5.dp, end = 10.dp, bottom = 12.5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
        Text(
            text = title,
            color = Color.White,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace,
        )
        MySwitch(value, onValueChange)
    }
}

/** 自定义拨动开关：开 → 指示球移到右侧，关 → 回到左侧，300ms 动画。 */
@Composable
fun MySwitch(value: Boolean, onValueChange: (Boolean) -> Unit) {
    // This state is seeded from value only on the first composition; later changes to value from
    // the caller do not reach checked.
    val checked = remember { mutableStateOf(value) }
    // When checked is true the target is 25f, and when it is false the target is 2.5f. Each change
    // then glides between the two over a 300ms tween.
    val animatedOffsetTargetX = animateFloatAsState(
        targetValue = if (checked.value) 25f else 2.5f,
        animationSpec = tween(300),
        label = ""
    )
    // The corner radius of 12.5dp is half the 25dp height, so both ends of the 50dp track are
    // fully rounded.
    Surface(
        modifier = Modifier.width(50.dp).height(25.dp),
        shape = RoundedCornerShape(12.5.dp),
    ) {
        // The state holders themselves are passed here rather than their current values, so
        // MySwitchContent reads them at its own composition time.
        MySwitchContent(
            activated = checked,
            onCheckedChange = onValueChange,
            offsetX = animatedOffsetTargetX
        )
    }
}

/** “我的”Tab 根屏：透明背景的全屏 Surface。 */
@Composable
fun UserFragmentUI(
    context: Context? = null,
    viewModel: MainModel,
) {
    val ctx = LocalContext.current
    // A transparent colour lets whatever is behind this screen show through it, while fillMaxSize
    // makes the screen take the whole available area.
    Surface(
        color = Color.Transparent,
        modifier = Modifier.fillMaxSize()
    ) {
        // context may be null here; the composition context read above is used then.
        UserScreenContent(model = viewModel, context = context ?: ctx)()
    }
}
}
