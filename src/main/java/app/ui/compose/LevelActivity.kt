/*
 * Draws a level list screen: a header with a back arrow and a centred title, then one row per
 * level from the model's observed list. Each row shows the level name and three stars tinted by
 * its grade, and hands clicks to ClickActions in mode 0. LevelUI observes levelList and passes its
 * activity down as each row's context, so the rows and the back arrow act on the same hosting
 * screen.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callato.beat.R
import com.callato.beat.train.bean.Level
import com.callato.beat.ui.activity.TrainActivity
import com.callato.beat.ui.model.LevelModel

/**
 * One tappable level row, with context and level passed to ClickActions as its click handler.
 */
@Composable
fun LevelItemUI(context: Context? = null, level: Level) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 15.dp, end = 15.dp)
        .clickable(onClick = ClickActions(0, context, level)), verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(Color(0xFF191D1E), RoundedCornerShape(5.dp))
            .padding(start = 15.dp, end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the name take the remaining width so the star group sits at the
            // row's end.
            Text(text = level.name, modifier = Modifier.weight(1f), color = Color.White, fontSize = 15.sp)
            // One star per grade step, highlighted once the grade reaches it
            Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Grade 2, for example, lights this star and the next while leaving the third
                // grey; grades below 1 leave all three grey.
                Image(painter = painterResource(id = R.drawable.rc_star), contentDescription = null, colorFilter = ColorFilter.tint(color = Color(if (level.grade >= 1) 0xFFFFEF63 else 0xFF676B6D)))
                Spacer(modifier = Modifier.width(10.dp))
                Image(painter = painterResource(id = R.drawable.rc_star), contentDescription = null, colorFilter = ColorFilter.tint(color = Color(if (level.grade >= 2) 0xFFFFEF63 else 0xFF676B6D)))
                Spacer(modifier = Modifier.width(10.dp))
                Image(painter = painterResource(id = R.drawable.rc_star), contentDescription = null, colorFilter= ColorFilter.tint(color = Color(if (level.grade >= 3) 0xFFFFEF63 else 0xFF676B6D)))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * activity may be null, in which case the back arrow does nothing and rows get a null context.
 */
@Composable
fun LevelUI(activity: Activity? = null, title: String = "XX训练", viewModel: LevelModel) {
    // Starting from an empty list gives the first composition a value before levelList emits, so
    // only the header shows until then.
    val levels = viewModel.levelList.observeAsState(initial = listOf())
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 15.dp, end = 15.dp), contentAlignment = Alignment.CenterStart) {
            Image(painter = painterResource(id = R.drawable.rc_back), contentDescription = null, modifier = Modifier.clickable { activity?.finish() })
            // Text spans the full width inside the Box, so its centring is relative to the whole
            // header and it is drawn over the back arrow's row.
            Text(text = title, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, color = Color.White, fontSize = 16.sp)
        }
        // With no levels only the header is drawn.
        if (levels.value.isNotEmpty()) {
            LazyColumn {
                items(levels.value) {
                    LevelItemUI(context = activity, level = it)
                }
            }
        }
    }
}
