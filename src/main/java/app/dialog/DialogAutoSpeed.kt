/*
 * Builds a Compose dialog with four integer settings, each changed through a minus and a plus
 * image, and passes all four to onStart when the start button is pressed. A tap steps a value
 * once. A long press steps it once and then launches a coroutine that keeps stepping every 100 ms.
 * Every image reports to one shared MutableInteractionSource, and a collector on that source
 * cancels all running repeat jobs when any press is released or cancelled. The lower-case
 * dialogAutoSpeed and addAndRed set up the same flow, but keep the job list in a Ref and hand it
 * to InteractionCollector and a ListAppender.
 */
package app.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.callato.beat.R
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The four values start at interval 30, step 10, initial 60 and limit 180. They live in remembered
 * state, so the values survive recomposition but reset each time the dialog enters composition
 * again.
 */
@Composable
fun DialogAutoSpeed(
    onDismissRequest: () -> Unit,
    onStart: (Int, Int, Int, Int) -> Unit
) {
    val speedState = remember { mutableIntStateOf(30) }
    val beatsState = remember { mutableIntStateOf(10) }
    val maxState = remember { mutableIntStateOf(60) }
    val limitState = remember { mutableIntStateOf(180) }
    // All eight images report to this source, so releasing any button stops the repeat jobs of
    // every row.
    val interactionSource = remember { MutableInteractionSource() }
    // Holds the repeat jobs started by long presses, so the collector below can cancel them
    // together. Remembered, so a recomposition keeps the list that the collector sees.
    val autoPlus = remember { ArrayList<Job>() }
    // Stops every auto-repeat job once the press ends
    LaunchedEffect(interactionSource) {
        // collect suspends for as long as the effect runs and reacts to each press event in order.
        interactionSource.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release || interaction is PressInteraction.Cancel) {
                autoPlus.forEach { it.cancel() }
                // Clearing the list after cancelling keeps finished jobs from building up across
                // many long presses.
                autoPlus.clear()
            }
        }
    }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Repeat jobs are launched in this scope, so they are also cancelled when the dialog
        // content leaves composition.
        val scope = rememberCoroutineScope()
        // The outer padding leaves a 30 dp margin before the clip and black background, and the
        // second padding insets the content 20 dp inside that background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 30.dp, horizontal = 30.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.Black)
                .padding(vertical = 20.dp, horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "智能加速",
                modifier = Modifier.padding(vertical = 10.dp),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                textAlign = TextAlign.Center
            )
            // The long press has already applied one step. The job then adds another step every
            // 100 ms, so holding for one more second moves the value by about 10 more. The value 0
            // decreases and 1 increases, within the bounds of the steppers.
            AddAndRed(Modifier.padding(vertical = 10.dp), "加速间隔: ${getSpeedValue(speedState)} 秒", interactionSource,
                { it: Int -> autoPlus.add(scope.launch { while (true) { delay(100); CounterAdjuster(speedState, 0)(it == 1) } }) },
                { CounterAdjuster(speedState, 0)(it == 1) })
            AddAndRed(Modifier.padding(vertical = 10.dp), "加速节拍: ${getBeatsValue(beatsState)} BPM", interactionSource,
                {  it: Int -> autoPlus.add(scope.launch { while (true) { delay(100); CounterAdjuster(beatsState, 1)(it == 1) } }) },
                { CounterAdjuster(beatsState, 1)(it == 1) })
            AddAndRed(Modifier.padding(vertical = 10.dp), "初始值: ${getMaxValue(maxState)} BPM", interactionSource,
                {  it: Int -> autoPlus.add(scope.launch { while (true) { delay(100); TempoStepper(maxState, limitState, beatsState, 0)(it == 1) } }) },
                { TempoStepper(maxState, limitState, beatsState, 0)(it == 1) })
            AddAndRed(Modifier.padding(vertical = 10.dp), "限制值: ${getLimitValue(limitState)} BPM", interactionSource,
                {  it: Int -> autoPlus.add(scope.launch { while (true) { delay(100); TempoStepper(limitState, beatsState, maxState, 1)(it == 1) } }) },
                { TempoStepper(limitState, beatsState, maxState, 1)(it == 1) })
            Row {
                TextButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
                ) {
                    Text("取消")
                }
                Spacer(Modifier.width(10.dp))
                // The values go to onStart in the order interval, step, initial, limit. This
                // handler does not close the dialog itself.
                Button(
                    onClick = {
                        onStart(speedState.value, beatsState.value, maxState.value, limitState.value)
                    },
                    modifier = Modifier.padding(horizontal = 10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White)
                ) {
                    Text("开始")
                }
            }
        }
    }
}

/**
 * The labels call these getters during composition, so reading intValue subscribes each row to its
 * state, and a step redraws the text.
 */
fun getSpeedValue(speedState: MutableIntState): Int {
    return speedState.intValue
}

fun getBeatsValue(beatsState: MutableIntState): Int {
    return beatsState.intValue
}

fun getMaxValue(maxState: MutableIntState): Int {
    return maxState.intValue
}

fun getLimitValue(limitState: MutableIntState): Int {
    return limitState.intValue
}

/**
 * Lays out one row as a minus image, a 90 dp label and a plus image. Each image passes 0 for minus
 * or 1 for plus to onValue on a tap. On a long press it calls onValue first, so one step happens
 * at once, and then calls onStart so the caller can begin repeating. indication is null, so a
 * press shows no visual feedback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddAndRed(
    modifier: Modifier,
    value: String,
    interactionSource: MutableInteractionSource,
    onStart : (Int) -> Unit,
    onValue : (Int) -> Unit
) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.reduce),
            contentDescription = null,
            modifier = Modifier.combinedClickable(
                onClick = { onValue(0) },
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { onValue(0); onStart(0) },
            )
        )
        // The 10 dp padding on each side leaves 70 dp for the text inside the 90 dp width.
        Text(
            text = value,
            modifier = Modifier
                .width(90.dp)
                .padding(start = 10.dp, end = 10.dp),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        Image(
            painter = painterResource(R.drawable.add),
            contentDescription = null,
            modifier = Modifier.combinedClickable(
                onClick = { onValue(1) },
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { onValue(1); onStart(1) },
            )
        )
    }
}

/**
 * The auto speed dialog: interval, step, start and max, then start. A held button keeps stepping
 * until any press ends.
 */
@Composable
fun dialogAutoSpeed(onDismiss: () -> Unit, onStart: (Int, Int, Int, Int) -> Unit) {
    val intervalSeconds = remember { mutableIntStateOf(30) }
    val stepBpm = remember { mutableIntStateOf(10) }
    val startBpm = remember { mutableIntStateOf(60) }
    val maxBpm = remember { mutableIntStateOf(180) }
    val interactionSource = remember { MutableInteractionSource() }
    // The Ref wraps a mutable job list. Because it is remembered, the collector and every row
    // share the same list across recompositions.
    val pendingRef = remember { Ref.ObjectRef<MutableList<Job>>().apply { element = ArrayList() } }
    LaunchedEffect(interactionSource) {
        InteractionCollector(interactionSource, pendingRef).collectInteractions()
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AutoSpeedDialogContent(onDismiss, onStart, intervalSeconds, stepBpm, startBpm, maxBpm, interactionSource, pendingRef)
    }
}

/** A value row of the auto speed dialog: a tap steps once, a held press repeats every 100 ms. */
@Composable
fun addAndRed(
    modifier: Modifier,
    text: String,
    interactionSource: MutableInteractionSource,
    repeats: ListAppender,
    step: (Boolean) -> Unit,
) {
    // Each row gets its own scope, and the repeating jobs are launched in it. A job loops until it
    // is cancelled, because its while (true) loop has no exit.
    val scope = rememberCoroutineScope()
    // The 0 or 1 from AddAndRed becomes a Boolean that is true for plus.
    AddAndRed(modifier, text, interactionSource,
        { up -> repeats.append(scope.launch { while (true) { delay(100); step(up == 1) } }) },
        { step(it == 1) })
}
