/*
 * Builds the training screen from a TrainModel's LiveData: a title bar whose image is the back
 * action, a score row, a replay button and a board of two keys. TrainUI observes state, pause
 * flag, result and current step, and it derives the key the current step expects. TrainKeyUI
 * starts PulseLauncher for both keys each time the step changes. Key taps go to TapGestureHandler
 * with the key's index, 0 or 1, and onValue. MusicScoreUI draws one 40dp column per scored step
 * and places a reference dot and a pat dot by the sign of the step's offset.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import com.callato.beat.R
import com.callato.beat.train.bean.MusicScore
import com.callato.beat.ui.model.TrainModel

@Composable
fun TrainUI(viewModel: TrainModel, onBack: (() -> Unit)? = null, onValue: ((Int) -> Unit)? = null){
    // Without an initial value this is null until the LiveData emits, so the title starts empty.
    val trainingState by viewModel.trainingState.observeAsState();
    val paused by viewModel.paused.observeAsState(false);
    val trainingResult by viewModel.trainingResult.observeAsState()
    val currentStep by viewModel.currentStep.observeAsState(-1)
    // Later children of the Box draw over earlier ones, so the column sits on top of the
    // background image.
    Box(modifier = Modifier.fillMaxSize()) {

        // Crop scales the image to cover the whole screen, cutting off what overflows rather than
        // leaving empty bands.
        Image(
            painter = painterResource(id = R.drawable.main_bg),
            contentDescription = null, // 装饰图片，无障碍描述为null
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        Column(horizontalAlignment = Alignment.CenterHorizontally){
            TrainTitleUI(trainingState?.name ?: "", onBack = onBack)
            Spacer(modifier = Modifier.height(34.dp))
            // The score row only appears once a training result exists.
            trainingResult?.let { MusicScoreUI(it)}
            Spacer(modifier = Modifier.height(25.dp))
            // The replay button is visible before the first emission, because paused defaults to
            // false.
            if (!paused) {
                // ClickActions is built anew on each recomposition with that moment's state and
                // result, so a tap uses the values current when the button was last drawn.
                Box(modifier = Modifier
                    .width(150.dp)
                    .height(40.dp)
                    .background(Color.White, RoundedCornerShape(5.dp))
                    .clickable(
                        onClick = ClickActions(1, trainingState, trainingResult),
                        ), contentAlignment = Alignment.Center) {
                    Text(text = "重听一次", color= Color.Black, fontSize = 15.sp)
                }
            }
            // Takes all leftover height, pushing the key board toward the bottom above the 70dp
            // gap.
            Spacer(modifier = Modifier.weight(1f))
            val key = trainingResult?.key
            // correctKey is the key at the current step, or -1 when no step has started
            // (currentStep defaults to -1) or no result exists yet. For example, currentStep 2
            // gives key[2].
            val correctKey = if((currentStep >= 0) && (key != null)) key.get(currentStep) else -1
            TrainKeyUI(currentStep, correctKey, onValue = onValue)
            Spacer(modifier = Modifier.height(70.dp))
        }
    }
}

/**
 * The 55dp bar is padded 9.5dp on each side, which also insets the back image from the screen
 * edge.
 */
@Composable
fun TrainTitleUI(title: String, onBack: (() -> Unit)? = null){
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(55.dp)
        .padding(start = 9.5f.dp, end = 9.5f.dp),
        contentAlignment = Alignment.CenterStart,
    )
    {
            // Tapping the title image is the back action. With onBack null the tap does nothing.
            Image(painter = painterResource(id = R.drawable.title_bg),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = { onBack?.invoke() }),
            )
            // The text fills the box's width and centres itself, so the title stays centred while
            // the back image sits over its start edge.
            Text(text = title , modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center)
    }
}

@Composable
fun TrainKeyUI(currentStepNumber:Int, correctKey: Int, onValue: ((Int) -> Unit)? = null){
    // The Box is as tall as the taller of the board image and the key row, and it draws the row
    // over the board from the top.
    Box(modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp, top =0.dp, bottom =0.dp)){
        Image(
            painter = painterResource(id = R.drawable.board_bg),
            contentDescription = null, // 装饰图片，无障碍描述为null
            modifier = Modifier.fillMaxWidth()
        )
        // Two columns of weight 1 split the width evenly, one per key.
        Row(verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth(),  horizontalArrangement = Arrangement.Center){
            // Remembered so both keys share one spec across recompositions. The scope is cancelled
            // when TrainKeyUI leaves the composition, stopping any running animation.
            val animationSpec = remember { TweenSpec<Float>(durationMillis = 200, delay = 0, easing = LinearOutSlowInEasing) }
            val coroutineScope = rememberCoroutineScope()
            Column(modifier = Modifier
                .weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
                // Each key owns one scale value starting at 1, full size, and both the step's
                // pulse and the tap handler receive it.
                val animatable = remember { Animatable(1.0f) }
                // Keyed only on the step number, so the pulse restarts once per step change. A new
                // correctKey with the same step does not restart it.
                LaunchedEffect(currentStepNumber) {
                    // Each key gets correctKey minus its own index, so the value is 0 only for the
                    // key the current step expects: correctKey 1 gives 1 here and 0 to the second
                    // key, and -1 (no step) gives -1 and -2.
                    PulseLauncher(correctKey, coroutineScope ,animatable , animationSpec ).start()
                }
                Image(
                    painter = painterResource(id = R.drawable.btn_key1),
                    contentDescription = null,
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // Keyed on Unit, this gesture block is set up once and keeps the
                            // onValue and scope it first captured; 0 is this key's index.
                            TapGestureHandler(onValue, coroutineScope,
                                animatable, animationSpec, 0)(this)
                        }
                        .scale(animatable.value) // 应用缩放
                )
                Image(painter = painterResource(R.drawable.board_bg_port),
                    contentDescription = null)

            }
            Column(modifier = Modifier
                .weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
                var animatable2 = remember { Animatable(1.0f) }
                LaunchedEffect(currentStepNumber) {
                    PulseLauncher(correctKey - 1, coroutineScope ,animatable2 , animationSpec ).start()
                }
                Image(
                    painter = painterResource(id = R.drawable.btn_key2),
                    contentDescription = null,
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // Index 1 matches correctKey when this second key is the expected one.
                            TapGestureHandler(onValue, coroutineScope,
                                animatable2, animationSpec, 1)(this)
                        }
                        .scale(animatable2.value) // 应用缩放
                )
                Image(painter = painterResource(R.drawable.board_bg_port),
                    contentDescription = null)
            }
        }
    }
}

@Composable
fun MusicScoreUI(musicScore: MusicScore){
    Row(verticalAlignment = Alignment.Top){
        // index counts the columns to draw: index 3 draws steps 0, 1 and 2.
        val size = musicScore.index
        // With index 0 or below the range is empty and nothing is drawn.
        for(index in 0..size- 1){
            // Each step takes a fixed 40dp square column, so the row grows by 40dp per scored
            // step.
            Column(modifier = Modifier.size(40.dp), horizontalAlignment =Alignment.CenterHorizontally ) {
                val hueOffset =musicScore.getOffset(index)
                // A null offset leaves the 40dp column empty, so later columns keep their
                // positions.
                if(hueOffset != null){
                    // Only the sign of the whole-number offset is used, and it chooses one of the
                    // three layouts below.
                    val tone = hueOffset.toInt()
                    // correctModifier has no background, so it only reserves an empty 10dp slot.
                    val correctModifier = Modifier.size(10.dp)
                    // A 5dp corner radius on a 10dp square makes each coloured marker a full
                    // circle.
                    val refModifier = Modifier.size(10.dp).background(Color(musicScore.getCorrectKeyColor(index)), RoundedCornerShape(5.dp))
                    val patModifier = Modifier.size(10.dp).background(Color(musicScore.getPatKeyColor(index)), RoundedCornerShape(5.dp))
                    // Negative offset: the reference key sits right of the white divider and the
                    // pat key left of it. Both use blank 10dp slots so the divider stays centred.
                    if(tone < 0){
                        Row(verticalAlignment = Alignment.Top){
                            Spacer(modifier = correctModifier)
                            // Gaps of 5dp flank the 0.5dp white divider, making the row 10 + 5 +
                            // 0.5 + 5 + 10 = 30.5dp inside the 40dp column.
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier =  Modifier.height(10.dp).width(0.5f.dp).background(Color.White))
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier =  refModifier)
                        }

                        // The same 10dp gap separates the reference row from the pat row in all
                        // three layouts.
                        Spacer(Modifier.height(10.dp))
                        Row(verticalAlignment = Alignment.Top){
                            Spacer(modifier = patModifier)
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier =  Modifier.height(10.dp).width(0.5f.dp).background(Color.White))
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier =  correctModifier)
                        }
                    }else if(tone == 0){
                        Spacer(modifier = refModifier)
                        Spacer(Modifier.height(10.dp))
                        Spacer(modifier = patModifier)
                    }else{
                        // Positive offset: both keys sit right of the divider, reference on top
                        // and pat below.
                        Row(verticalAlignment = Alignment.Top){
                            // Each row here is 0.5 + 5 + 10 = 15.5dp and is centred in the 40dp
                            // column, so the divider sits 12.25dp from its left edge rather than
                            // at its middle.
                            Spacer(modifier =  Modifier.height(10.dp).width(0.5f.dp).background(Color.White))
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier = refModifier)
                        }
                        Spacer(Modifier.height(10.dp))
                        Row(verticalAlignment = Alignment.Top){
                            Spacer(modifier =  Modifier.height(10.dp).width(0.5f.dp).background(Color.White))
                            Spacer(Modifier.width(5.dp))
                            Spacer(modifier = patModifier)
                        }
                    }
                }

            }
        }
    }
}
