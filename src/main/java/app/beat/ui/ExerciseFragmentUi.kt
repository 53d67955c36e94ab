/*
 * Builds the Compose screens for exercise statistics and training subjects. ExerciseFragmentUI
 * wraps ExerciseContent in a transparent full-screen Surface. TitleStatistics reads four LiveData
 * streams from ExerciseModel through observeAsState. Each recomposes when its stream emits and
 * shows 0 until the first value arrives. It feeds three of those counts into TodayRecordUI cells.
 * TrainUI is a separate card that takes a title, a level and an image resource.
 */
package app.beat.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.AppGlobals
import com.callato.beat.R
import com.callato.beat.ui.model.ExerciseModel

/**
 * A transparent Surface lets whatever the host draws behind it show through. The context may be
 * null and is passed on to ExerciseContent unchanged.
 */
@Composable
fun ExerciseFragmentUI(context: Context? = null, viewModel: ExerciseModel) {

    Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
        ExerciseContent(viewModel,context)
    }
}

@Composable
fun TitleStatistics(modifier: Modifier, viewModel: ExerciseModel) {
    // A Box stacks its children in declaration order, so each later child is drawn over the
    // earlier ones. Both badges are declared after the card they overlap, which keeps them on top;
    // reordering the children would hide them.
    Box(modifier = modifier) {
        // The total card is 100dp wide and starts 30dp down. The "累计" badge starts 20dp down, so
        // it sits over the card's upper edge.
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .width(100.dp)
                .height(80.dp)
                .background(
                    Color(0xFF2B4A44),
                    RoundedCornerShape(topStart = 5.dp, bottomStart = 5.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The initial 0L is what shows before exerciseList has a value. The number is built by
            // calling toString on whatever the LiveData holds.
            val record = viewModel.exerciseList.observeAsState(0L)
            Text(buildAnnotatedString {
                withStyle(style = SpanStyle(fontSize = 34.sp, color = Color.White)) {
                    append(record.value.toString())
                }
                withStyle(style = SpanStyle(fontSize = 12.sp, color = Color.White)) {
                    append("次")
                }
            })
        }
        // The first of the two 40x22dp gradient badges.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .width(40.dp)
                .height(22.dp)
                .background(
                    Brush.verticalGradient(
                        listOf<Color>(Color(0xFFFFDC7D), Color(0xFFFF4F2B))
                    ), RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text("累计", fontSize = 13.sp, color = Color.Black)
        }
        // The daily row starts 94dp in, so it overlaps the 100dp total card by 6dp. Its top is
        // 11dp, which places it above the card's 30dp top.
        Row(
            Modifier
                .padding(start = 94.dp, top = 11.dp)
                .height(100.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf<Color>(
                            Color(0xFFA6F289),
                            Color(0xFF69DACF)
                        )
                    ),
                    RoundedCornerShape(5.dp)
                ),
            Arrangement.Start,
            Alignment.Top
        ) {
            // Each cell has weight 1f, so the three cells split the row's width equally. For
            // example, a 300dp-wide row gives 100dp per cell.
            val cellModifier = Modifier
                .fillMaxHeight()
                .weight(1f)
            // Columns take the type names 0, 1 and 2 in order, paired with exerciseType,
            // exerciseCategory and exerciseLevel respectively.
            val type = viewModel.exerciseType.observeAsState(0L)
            // Each count is observed as a Long and converted with toInt before being passed to
            // TodayRecordUI, which takes an Int.
            val level = viewModel.exerciseCategory.observeAsState(0L)
            val sustain = viewModel.exerciseLevel.observeAsState(0L)
            TodayRecordUI(cellModifier, AppGlobals.typeName(0), type.value.toInt())
            TodayRecordUI(cellModifier, AppGlobals.typeName(1), level.value.toInt())
            TodayRecordUI(cellModifier, AppGlobals.typeName(2), sustain.value.toInt())
        }
        // The "今日" badge has no top padding and the same 94dp start as the daily row, so it sits
        // over that row's top-left corner.
        Box(
            modifier = Modifier
                .padding(start = 94.dp)
                .width(40.dp)
                .height(22.dp)
                .background(
                    Brush.verticalGradient(
                        listOf<Color>(Color(0xFFFFDC7D), Color(0xFFFF4F2B))
                    ), RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text("今日", fontSize = 13.sp, color = Color.Black)
        }
    }
}


/**
 * This cell shows a large count with a small unit, followed by the title beneath them. The Column
 * centers both in the space its modifier gives it.
 */
@Composable
fun TodayRecordUI(modifier: Modifier, title: String, count: Int) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = 34.sp,
                    color = Color(0xFF1A1F22)
                )
            ) {
                // For a count of 5, this line and the next render "5 次". The unit has a leading
                // space here, unlike the "次" on the total card.
                append(count.toString())
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    color = Color(0xFF1A1F22)
                )
            ) {
                append(" 次");
            }
        })

        Text(text = title, fontSize = 12.sp, color = Color(0xFF1A1F22))
    }
}

/**
 * Calling TrainUI with only a modifier shows "训练科目", level 0 and R.mipmap.ic_chinese.
 */
@Composable
fun TrainUI(
    modifier: Modifier,
    title: String = "训练科目",
    level: Int = 0,
    resource: Int = R.mipmap.ic_chinese
) {
    // The gradient is drawn first, then the 1dp border over it. The 15dp padding comes last, so it
    // insets the content inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(130.dp)
            .background(
                Brush.horizontalGradient(listOf<Color>(Color(0xFF181C1F), Color(0xFF21282B))),
                RoundedCornerShape(5.dp)
            )
            .border(1.dp, Color(0xFF6FF3CB), RoundedCornerShape(5.dp))
            .padding(15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(id = resource), contentDescription = null)
        // A Row measures its children in order, so fillMaxSize here takes only the width left
        // after the image. Within that space, the inner text column is centered.
        Column(
            modifier = Modifier.fillMaxSize(),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = title, fontSize = 19.sp, color = Color.White)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "等级：$level", fontSize = 12.sp, color = Color.White)
                Spacer(modifier = Modifier.height(10.dp))
                // Three level icons, highlighted up to the current level
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Each icon turns yellow once level reaches its position. With level 2, the
                    // first two are yellow and the third is grey. Level 0 or below leaves all
                    // three grey, and level 3 or above makes all three yellow.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_beat_level),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(if (level >= 1) Color(0xFFFFEF63) else Color(0xFF676B6D))
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painter = painterResource(id = R.mipmap.ic_beat_level),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(if (level >= 2) Color(0xFFFFEF63) else Color(0xFF676B6D))
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painter = painterResource(id = R.mipmap.ic_beat_level),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(if (level >= 3) Color(0xFFFFEF63) else Color(0xFF676B6D))
                    )
                }
            }
        }
    }
}
