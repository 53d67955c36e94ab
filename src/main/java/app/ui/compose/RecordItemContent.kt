package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.callato.beat.train.bean.TrainRecord

class RecordItemContent(
  val records: State<List<TrainRecord>>,
  val  index:Int
)  : (LazyItemScope, Composer, Int)->Unit {
  /**
   * index must lie within records.value; labels count from 1, so index 0 gives "1." plus the type
   * name.
   */
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    val records= records.value
    val item=records[index]
    TrainingRecordsItem("${index+1}."+AppGlobals.typeName(item.type), item.timestamp,composer)
  }
}
