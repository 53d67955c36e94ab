/*
 * Draws a contact card with two parts: a 55dp header row with a close icon and a title, and below
 * it a centred block with an image, a fixed two-line prompt and the content string in blue. Only
 * the close icon calls onClick. The outer clickable does nothing, so taps on the rest of the card
 * are used up there.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callato.beat.R

@Composable
fun ContactDialogContent(
    onClick: () -> Unit,
    title: String,
    content: String
) {
    // Swallows clicks on the dialog body without a ripple
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { }
    ) {
        // The icon and the title share this Box and overlap. The title fills the full width and
        // centres its text, so it is centred on the whole header, not on the space right of the
        // icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 9.5.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The Text is drawn after the icon, so it sits on top of it. The Text has no click
            // handler, so taps over the icon still reach this clickable.
            Image(
                painterResource(R.mipmap.image_close),
                modifier = Modifier.clickable { onClick() },
                contentDescription = null
            )
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // Inside the outer Column, fillMaxSize takes the height left under the 55dp header. The
        // image, prompt and content are centred in that space both ways.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.image_bpm_contact),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(25.dp))
            // The \n splits the prompt into two lines, and TextAlign.Center centres each line on
            // its own.
            Text(
                text = "如遇到任何问题\n可发邮件与我们联系",
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            // content is shown only as text in a different colour. It has no click handler, so
            // tapping it does nothing beyond the outer swallow.
            Text(
                text = content,
                color = Color(0xFF639CFF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = TextStyle()
            )
        }
    }

}
