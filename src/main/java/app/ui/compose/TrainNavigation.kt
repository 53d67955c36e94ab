/*
 * Provides navigation actions for TrainActivity chosen by type: the level list, closing, retrying
 * the current level or moving to the next one.
 */
package app.ui.compose

import app.coroutines.AppGlobals
import app.level.onLevelSelected
import com.callato.beat.ui.activity.TrainActivity

class TrainNavigation(
  private val activity: TrainActivity,
  private val type:Int
) : ()->Any? {
  override fun invoke(): Any? {
    when(type){
      0->{
        // Levels of the type the activity was started with
        return AppGlobals.levelsOfType(activity.intent.getIntExtra("typeId", -1))
      }
      1->{
        activity.finish()
      }
      2-> {
        activity.model.finished.postValue(false)
        activity.model.trainingResult.value?.let {
          it.reset()
        }
        activity.model.trainingState.value?.let {
          onLevelSelected(it)
        }
      }
      else->{
        // With 3 levels and levelId 1, levelId becomes 2 and that level is posted; at levelId 2
        // the activity finishes.
        activity.model.finished.postValue(false)
        val arr=activity.itemsLazy.value
        if (activity.levelId < arr.size - 1) {
          activity.levelId++
          activity.model.trainingState.postValue(activity.itemsLazy.value[activity.levelId])
        } else {
          activity.finish()
        }
      }
    }
    // Every branch but type 0 returns Unit.
    return Unit
  }
}
