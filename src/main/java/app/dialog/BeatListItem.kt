/*
 * Draws one row of the saved-beats list: a monospace label built from the item's fields, and a
 * clear icon on the right. The row looks up its item by index in beatList, so the index must lie
 * within the list. The label is built by parsing the item's note and beat JSON strings with Gson
 * each time the row recomposes, so text that does not parse throws during composition. A tap on
 * the label passes kind 2, onItemClick and the item to ClickActions. A tap on the icon passes kind
 * 3, the item and the mutable list to ClickActions.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.entity.BeatItem
import app.ui.compose.ClickActions
import com.google.gson.Gson
import com.callato.beat.metronome.bean.BeatBean

@Composable
fun LazyItemScope.BeatListItem(
    beatId: Int,
    beatList: List<BeatItem>,
    onItemClick: (BeatItem) -> Unit,
    mutableBeatList: SnapshotStateList<BeatItem>
) {
    // Throws IndexOutOfBoundsException if beatId is outside 0 until beatList.size; ListContent
    // only passes indices in that range.
    val currentItem = beatList[beatId]
    // Both fade specs are null, so rows do not fade in or out; they only animate their placement
    // when their position changes.
    Row(
        modifier = Modifier
            .animateItem(fadeInSpec = null, fadeOutSpec = null)
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label shows the date, the BPM, the size of the note array, then the id from
        // beat. For example, "2024-05-01  BPM:120  4/3" comes from four beats and id 3.
        Text(
            text = currentItem.createRoughData + "  BPM:" + currentItem.bpm + "  ${(Gson().fromJson(currentItem.note, Array<Int>::class.java)).size}/" + (Gson().fromJson(
                currentItem.beat,
                BeatBean::class.java
            )).id,
            modifier = Modifier
                .weight(1f)
                .clickable(
                    onClick = ClickActions(2, onItemClick, currentItem),
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }),
            color = Color.White,
            fontFamily = FontFamily.Monospace,
        )
        // Unlike the label, this clickable keeps the default ripple, and the null
        // contentDescription leaves the icon unlabeled for accessibility services.
        Image(
            imageVector = Icons.Filled.Clear,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
            modifier = Modifier
                .clickable(
                    onClick = ClickActions(3, currentItem, mutableBeatList)
                )
        )
    }
}
