/*
 * Composes the exercise screen as one vertically scrolling column: a statistics header from the
 * ExerciseModel, a right-aligned icon-and-label link, then three TrainUI rows. Each tappable
 * element gets its own NavigationAction, built from the same nullable context and a different type
 * number, so where a tap leads is decided there rather than here. The model is read only by
 * TitleStatistics, and the composable keeps no state beyond the remembered scroll state and
 * interaction source.
 */
package app.beat.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.coroutines.AppGlobals
import app.ui.compose.NavigationAction
import com.callato.beat.R
import com.callato.beat.ui.model.ExerciseModel

@Composable
fun ExerciseContent(model: ExerciseModel,context:Context?){
 // verticalScroll with rememberScrollState keeps the scroll position across recompositions and
 // lets the fixed-height children scroll instead of being cut off on short screens.
 Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
  Spacer(Modifier.height(25.dp))
  TitleStatistics(Modifier.padding(start = 15.dp,end=15.dp).fillMaxWidth(),viewModel = model)
  Spacer(Modifier.height(20.dp))
  Box(Modifier.fillMaxWidth().padding(start=15.dp,end=15.dp),contentAlignment = Alignment.CenterEnd){
   // indication = null removes the press ripple, and the MutableInteractionSource is remembered so
   // the same instance survives recomposition instead of being recreated each time.
   Row(Modifier.clickable(onClick = NavigationAction(context = context,type = 2), indication = null, interactionSource = remember {MutableInteractionSource()}),horizontalArrangement = Arrangement.End,verticalAlignment = Alignment.CenterVertically) {
    Image(
     painter = painterResource(id = R.drawable.exercise_add),
     contentDescription = null
    )
    Spacer(Modifier.width(10.dp))
    Text(text = "详细训练记录", color = Color.White, fontSize = 14.sp)
   }

  }
  Spacer(Modifier.height(20.dp))
  // Each row pairs AppGlobals.typeName(n) with the number n + 1 and NavigationAction type n + 3,
  // giving types 3 to 5; clickable comes after padding, so the padded margin lies outside the tap
  // area.
  TrainUI(modifier = Modifier.padding(start = 15.dp,end=15.dp).clickable(onClick = NavigationAction(context = context,type = 3)), AppGlobals.typeName(0), 1, R.drawable.exercise_speed_change)
  Spacer(Modifier.height(15.dp))
  TrainUI(modifier = Modifier.padding(start = 15.dp,end=15.dp).clickable(onClick = NavigationAction(context = context,type = 4)), AppGlobals.typeName(1), 2, R.drawable.exercise_speed_change)
  Spacer(Modifier.height(15.dp))
  TrainUI(modifier = Modifier.padding(start = 15.dp,end=15.dp).clickable(onClick = NavigationAction(context = context,type = 5)), AppGlobals.typeName(2), 3, R.drawable.exercise_speed_change)
 }
}
