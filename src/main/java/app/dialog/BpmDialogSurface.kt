/*
 * Shows a fixed-size dark card inside a Compose Dialog. BpmDialog sends an outside dismiss request
 * to onClose, and passes both callbacks through BpmDialogSurface to BpmDialogContent.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun BpmDialogSurface(
    onClose: () -> Unit,
    content: (String) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(15.dp),
        shape = RoundedCornerShape(5.dp),
        color = Color(0xFF1F2629)
    ) {
        BpmDialogContent(onClose, content)
    }
}

/** The BPM dialog: the typed tempo goes to onAdjust, which checks it. */
@Composable
fun BpmDialog(onClose: () -> Unit, onAdjust: (String) -> Unit) {
    Dialog(onDismissRequest = onClose) {
        BpmDialogSurface(onClose, onAdjust)
    }
}
