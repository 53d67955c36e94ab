/*
 * Shows a panel anchored to the bottom of the screen over a full-screen backdrop. Tapping the
 * backdrop calls onDismiss. The panel hands its inner layout to ContactDialogContent, with the
 * same dismiss callback, title and text.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DialogContent(
    onDismiss: () -> Unit,
    title: String,
    content: String,
) {
    // The backdrop fills the screen and has no indication, so a tap anywhere outside the panel
    // dismisses it without a ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                onClick = onDismiss,
                indication = null,
                interactionSource = remember { MutableInteractionSource() })
    ) {
        // The padding comes after height(350.dp), so it is taken from inside the 350 dp, which
        // leaves about 320 dp for the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp)
                .padding(15.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(5.dp),
            color = Color(0xFF1F2629),
        ) {
            // The content gets the same onDismiss, so it can close the dialog as the backdrop
            // does.
            ContactDialogContent(onDismiss, title, content)
        }
    }
}
