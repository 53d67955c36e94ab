/*
 * Shows the saved-beats dialog as a 380 dp panel at the bottom of a full-screen backdrop that
 * closes it when tapped. FileDialog owns the beat list and fills it from a single database query.
 * DialogSurfaceContent lays out the backdrop and panel and passes that list, the close callback
 * and the select callback down to FileDialogContent.
 */
package app.dialog

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import app.db.DbManager
import app.entity.BeatItem
import app.ui.compose.RxConsumer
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun DialogSurfaceContent(onClick: () -> Unit, files: SnapshotStateList<BeatItem>, onFileSelected: (BeatItem) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // A tap on the backdrop calls onClick with no ripple; taps inside the panel are consumed by
    // its content and do not reach here.
    Box(Modifier.fillMaxSize().clickable(interactionSource = interactionSource, indication = null, onClick = onClick)) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(380.dp)
                .padding(15.dp)
                .align(alignment = Alignment.BottomCenter),
            shape = RoundedCornerShape(5.dp),
            color = Color(0xFF1F2629)
        ) {
            FileDialogContent(onDismiss = onClick, files = files, onFileSelected = onFileSelected)
        }
    }
}

/** The files dialog: the saved beats from the Metronome table, newest first. */
@Composable
fun FileDialog(onClose: () -> Unit, onItemClick: (BeatItem) -> Unit) {
    // Remembered so the list survives recomposition; it starts empty and is filled only when the
    // query result arrives.
    val files = remember { mutableStateListOf<BeatItem>() }
    // Keyed on Unit, so the query is subscribed once when the dialog enters composition, not again
    // on recomposition.
    LaunchedEffect(Unit) {
        // addAll appends to the list rather than replacing it, and the snapshot list then
        // recomposes the dialog content.
        DbManager.subscribeSingle(DbManager.database().metronomeDao().getAll(), RxConsumer({ files.addAll(it as List<BeatItem>) }, 0))
    }
    DialogSurfaceContent(onClose, files, onItemClick)
}
