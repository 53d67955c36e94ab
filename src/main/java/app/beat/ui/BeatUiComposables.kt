/*
 * Draws a fixed 300 by 97 dp strip of equal-width cells, one per entry in beats, tinted by beat
 * value. Each cell always paints a static canvas for its beat. Only the cell at index, and only
 * while playing, adds an animated overlay on top. Clicking a cell runs the action that
 * BeatCycleAction builds from the whole array and that cell's position. The overlay's fill value
 * lives in the overlay itself, so each newly lit cell starts its animation from zero.
 */
package app.beat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The beat board: one cell per note, the current beat lit. */
object BeatUiComposables {
/**
 * With the default index of -1 no cell matches, so nothing is lit until the caller passes a real
 * position.
 */
@Composable
fun BeatUI(
    index: Int = -1,
    beatAccent: Boolean = true,
    beats: Array<Int> = arrayOf(3,2,1,1),
    playing:Boolean = false,
    speed:Int = 50,
    mute:Boolean = false,
) {
    val modifierSpace = 2.5.dp
    val layoutBg = 0xFF161B1D
    val layoutWidth = 300.dp
    val layoutHeight = 97.dp
    val paddingHalf = 0.dp
    val thumbWidth = 45.dp
    // Keys run from -1 to 3. Any other beat value gets no entry and falls back to Transparent
    // through the elvis operator below.
    val itemBg = mapOf(
        -1 to Color.White,
        0 to Color.Transparent,
        1 to  Color(0xFF9DFF78),
        2 to  Color(0xFF5CFFCE),
        3 to  Color(0xFFFFF776),
    )

//  Table Row
    Row(
        modifier = Modifier
            .width(layoutWidth)
            .height(layoutHeight)
            .background(
                color = Color(layoutBg),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each cell takes weight 1f. With the default four beats, every cell gets 75 dp, loses 5
        // dp to horizontal padding and centres a 45 dp canvas.
        beats.forEachIndexed { count, item ->
            val clickInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .weight(
                        1f
                    )
                    .padding(
                        start = modifierSpace,
                        top = paddingHalf,
                        end = modifierSpace,
                        bottom = paddingHalf
                    )
                    .clickable(
                        interactionSource = clickInteractionSource,
                        indication = null,//禁用水波纹
                        onClick = BeatCycleAction(
                            beats,
                            count
                        )
                    )
                ,
                contentAlignment = Alignment.Center
            ) {
                // The static canvas comes first, so any highlight drawn next in the same Box
                // paints over it.
                itemViewBg(
                    beat = item,
                    width = thumbWidth,
                    height = layoutHeight,
                )
                // both branches draw the same highlight
                if (mute) {
                    if (count == index && playing) {
                        //is Accent Mode
                        val beatType  = if(beatAccent || item == 0){
                            item
                        }else{
                            -1
                        }
                        itemViewColor(
                            beat = item,
                            width = thumbWidth,
                            height = layoutHeight,
                            bgColor = (itemBg[beatType]?:Color.Transparent),
                            speed = speed
                        )
                    }
                } else {
                    if (count == index && playing) {
                        //is Accent Mode
                        val beatType  = if(beatAccent || item == 0){
                            item
                        }else{
                            -1
                        }
                        itemViewColor(
                            beat = item,
                            width = thumbWidth,
                            height = layoutHeight,
                            bgColor = (itemBg[beatType]?:Color.Transparent),
                            speed = speed
                        )
                    }
                }
            }
        }
    }

}


@Composable
fun itemViewBg(
    beat: Int,
    width:Dp,
    height:Dp
){
    // The draw lambda is rebuilt only when beat changes, not on every recomposition.
    val cm = remember( beat ) { DrawDotLambda( beat) }

    Canvas(
        modifier = Modifier
            .width( width )
            .height( height ),
        onDraw = cm,
    )
}

@Composable
fun itemViewColor(
    beat: Int,
    width:Dp,
    height:Dp,
    bgColor: Color,
    speed: Int
){

    // There is no key, so fill survives beat changes while this overlay stays composed. A fresh
    // overlay for a newly lit cell starts at 0f.
    val fill = remember { Animatable(0f) }
    Canvas(
        modifier = Modifier
            .width( width )
            .height( height ),
        onDraw = {
            AnimatedDrawLambda(beat, bgColor, fill)(this)
        },
    )

    // Keyed on beat only, so a new speed or bgColor does not restart the blink. The effect is
    // cancelled when the overlay leaves composition as index moves on.
    LaunchedEffect(beat){
        //动画效果
        BlinkAnimationCoroutine(
            fill,
            speed
        )()
    }
}
}
