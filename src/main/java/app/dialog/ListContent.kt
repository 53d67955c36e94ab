/*
 * Lists the saved beats in a LazyColumn, one BeatListItem per index. The same state list is passed
 * as the source the row reads from and as the list its clear icon acts on. Keys and content types
 * are built by IndexedListLambda from ItemSelector's functions.
 */
package app.dialog

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.entity.BeatItem
import app.ui.compose.IndexedListLambda

@Composable
fun ListContent(
    beatList: SnapshotStateList<BeatItem>,
    onItemClick: (BeatItem) -> Unit
) {
    LazyColumn {
        items(
            beatList.size,
            key = IndexedListLambda(ItemSelector.key, beatList, 1),
            contentType = IndexedListLambda(ItemSelector.contentType, beatList, 2)
        ) { index ->
            BeatListItem(index, beatList, onItemClick, beatList)
        }
    }
}

/** The saved beats list's keys (the row's uid) and content types (one for all). */
object ItemSelector {
    /**
     * The cast fails for anything that is not a BeatItem, and uids must be unique, since
     * LazyColumn rejects duplicate keys.
     */
    val key: (Any) -> Any = { (it as BeatItem).uid }
    val contentType: (Any?) -> Any? = ScopeLambda.NULL_RESULT
}
