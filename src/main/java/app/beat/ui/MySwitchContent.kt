/*
 * Draws a switch as a row filled green when activated and grey otherwise, with a 20 dp canvas knob
 * that offsetX pushes right as start padding. Clicks on the knob go to a ClickHandler of kind 2,
 * built from onCheckedChange and the activated state. It is remembered, so it is rebuilt only when
 * either of these changes. Drawing is handed to a SettingsActionHandler of kind 6 over the same
 * state.
 */
package app.beat.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dialog.ClickHandler
import app.ui.compose.SettingsActionHandler

@Composable
fun MySwitchContent(
    activated: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    offsetX: State<Float>
) {
    // Modifiers apply in order, so the background is drawn before clip and only what follows clip
    // is cut to the medium shape.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (activated.value)
                    Color(0xFF6FDE46)
                else
                    Color(0xFF63686A)
            )
            .clip(MaterialTheme.shapes.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

            Canvas(
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = offsetX.value.dp)
                    .clickable(onClick = remember(activated, onCheckedChange) { ClickHandler(onCheckedChange as (Any?) -> Unit, activated as MutableState<Any?>, 2) }),
                onDraw = { SettingsActionHandler(activated as MutableState<Any?>, 6)(this) }
            )

    }
}
