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

@Composable
fun BpmDialogSurface(
    onClose: () -> Unit,
    content: (Int) -> Unit,
    index: Int
) {
    // Padding follows height, so the 180dp includes the 15dp margin and the coloured card is 150dp
    // tall.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(15.dp),
        shape = RoundedCornerShape(5.dp),
        color = Color(0xFF1F2629)
    ) {
        BpmDialogContent(onClose, content, index)
    }
}
