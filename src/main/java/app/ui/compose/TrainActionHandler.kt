/*
 * Turns values emitted during training into updates of the TrainActivity model, with type choosing
 * how value is read: a pattern input, a selected level, a score, a step index or a paused flag.
 * Each branch casts value, so a wrong type throws ClassCastException.
 */
package app.ui.compose

import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import androidx.lifecycle.lifecycleScope
import app.entity.TrainRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.callato.beat.ui.activity.TrainActivity
import java.text.SimpleDateFormat

class TrainActionHandler(
  private val activity: TrainActivity,
  private val type:Int
)  : (Any?)->Unit {
  override fun invoke(value: Any?) {
    when(type){
      0->{
        value as Int
        pattern(value)
      }

      1->{
        value as Level
        val pause=DelayedLambda()
        val onLevel=LevelSelectedLambda(activity, value)
        // Deliver the background result to the level callback
        activity.lifecycleScope.launch { onLevel(withContext(Dispatchers.IO) { pause() }) }
      }
      // Only a finished score is saved: the record takes the type and level of the activity's
      // current Level, the score, the grade, the time in milliseconds and that time as a
      // yyyy-MM-dd string, then finished is set to true.
      2->{
        val it=value as MusicScore
        if (it.isEndOfPlaying) {
          with(activity.itemsLazy.value[activity.levelId] as Level) {
            val date = System.currentTimeMillis()
            val record =
              TrainRecord(0L, typeId, levelId, it.getScore(), it.getGrade(), date,
                SimpleDateFormat("yyyy-MM-dd").format(date))
            record.insert(null, null)
            activity.model.finished.postValue(true)
          }
        }
      }
      3->{
        value as Int
        postStep(value)
      }
      else->{
        value as Boolean
        activity.model.paused.postValue(value)
      }
    }

  }
  private fun postStep(value: Int) {
    activity.model.currentStep.postValue(value)
  }

  /**
   * The result is reposted, as a copy, only when pat returns true for the pattern.
   */
  private fun pattern(pattern: Int) {
    activity.model.trainingResult.value?.let {
      if (it.pat(pattern)) {
        activity.model.trainingResult.postValue(it.copy())
      }
    }
  }
}
