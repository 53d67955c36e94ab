/*
 * Draws the inside of the files dialog: a 55 dp header with a back arrow and a centred title, then
 * a padded area holding the beat list. The back arrow calls onDismiss, and list taps are handed to
 * ListContent together with onFileSelected. Because files is a snapshot list, rows added later by
 * the database query recompose this content and update the empty-list check.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.entity.BeatItem

@Composable
internal fun FileDialogContent(onDismiss: () -> Unit, files: SnapshotStateList<BeatItem>, onFileSelected: (BeatItem) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Taps not taken by a child go to EmptyAction without a ripple, and are
    // consumed here rather than reaching the outer dismiss area.
    Column(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = EmptyAction
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // Box stacks its children, so the title fills the full width and is centred across the
        // whole row, not just the space after the arrow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 9.5.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Has no content description; its own clickable takes the tap before the enclosing
            // column's clickable sees it.
            Image(
                painter = painterResource(R.drawable.exo_ic_arrow_left_icon),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onDismiss()
                }
            )
            Text(
                text = "文件列表",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // The 15 dp side padding applies both to the placeholder and to the list.
        Box(
            Modifier
                .fillMaxSize()
                .padding(start = 15.dp, end = 15.dp)
        ) {
            // The list below is still composed, with zero items, on top of the placeholder.
            if (files.isEmpty()) {
                // Centres the placeholder image within the whole list area while there are no
                // beats.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.item_file_btn_ic),
                        contentDescription = null
                    )
                }
            }
            // Composed on every pass, so the list takes over the area as soon as items arrive,
            // with no change of layout.
            ListContent(files, onFileSelected)
        }
    }
}
