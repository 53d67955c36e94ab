/*
 * A Compose dialog that lists every voice from TimbreRepository as a tappable row and highlights
 * the current choice. The selection starts from the voice saved in MetronomeSettings and lives in
 * remembered state. Tapping an unselected row updates that state, which recomposes the rows with
 * the new highlight, and passes the voice to onConfirm while the dialog stays open. onDismiss is
 * wired to both the dialog's dismiss request and the close icon.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.callato.beat.R
import com.callato.beat.metronome.bean.Voice
import app.beat.ui.MetronomeSettings
import app.metronome.preset.TimbreRepository

@Composable
fun DialogVoice(
    onDismiss: () -> Unit = {},
    onConfirm: (Voice) -> Unit = {},
) {
    // remember keeps the loaded voice across recompositions, so loadVoice runs only on first
    // composition. This code never saves the new choice itself; that is left to the onConfirm
    // caller.
    var voiceState by remember {
        mutableStateOf(MetronomeSettings.loadVoice())
    }
    // usePlatformDefaultWidth = false lets fillMaxWidth span the window instead of the platform's
    // default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Modifier order matters here. The paddings before background form an outer margin (15dp
        // on each side, 30dp at the bottom) outside the white rounded card, and the paddings after
        // it inset the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(bottom = 30.dp)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(10.dp),
                ).padding(horizontal = 15.dp)
                .padding(top = 15.dp)
                .padding(bottom = 35.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "音色",
                    style = TextStyle(
                        color = Color(0xFF222222),
                        fontSize = 16.2.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Image(
                    modifier = Modifier
                        .size(26.2.dp)
                        .clickable(onClick = onDismiss),
                    painter = painterResource(R.mipmap.in_ic_dialog_cuo),
                    contentDescription = null,
                )
            }
            // A row counts as selected when voiceState == voice, so the highlight depends on
            // Voice's equals.
            TimbreRepository.getVoices().forEach { voice ->
                VoiceItem(
                    voice,
                    voiceState == voice,
                ) {
                    voiceState = it
                    onConfirm.invoke(it)
                }
                // A 15dp spacer follows every row, the last included, so it adds to the 35dp
                // bottom padding.
                Spacer(
                    modifier = Modifier
                        .height(15.dp),
                )
            }
        }

    }
}

/**
 * Draws one 45dp row. A selected row gets the darker fill, a 1dp mint border and mint text, while
 * an unselected row gets the lighter fill, a fully transparent border and white text.
 */
@Composable
fun VoiceItem(
    voice: Voice,
    selected: Boolean,
    onClick: ((Voice) -> Unit)? = null,
) {
    // Taps on the already selected row are ignored, so the same voice is not confirmed twice. With
    // a null onClick, taps do nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(
                Color(if (selected) 0xFF141819 else 0xFF262D30),
                shape = RoundedCornerShape(5.dp),
            ).border(
                1.dp,
                Color(if (selected) 0xFF6FF3CB else 0x00000000L),
                shape = RoundedCornerShape(5.dp),
            ).clickable(onClick = {
                if (!selected) onClick?.invoke(voice)
            }),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = voice.name,
            color = Color(if (!selected) 0xFFFFFFFF else 0xFF6FF3CB),
            fontSize = 15.sp,
        )
    }
}
