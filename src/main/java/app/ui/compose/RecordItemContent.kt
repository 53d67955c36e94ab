/*
 * Draws one row of a lazy list of training records, labelled with its one-based position and its
 * type name, so index 0 gives a label starting with 1.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.coroutines.AppGlobals
import app.entity.TrainRecord

class RecordItemContent(
  val records: State<List<TrainRecord>>,
  val  index:Int
)  : @Composable (LazyItemScope)->Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    val records= records.value
    val item=records[index]
    TrainingRecordsItem("${index+1}."+AppGlobals.typeName(item.type), item.createData)
  }
}
