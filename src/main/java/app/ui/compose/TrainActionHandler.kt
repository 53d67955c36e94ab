package app.ui.compose

import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import com.callato.beat.train.bean.TrainRecord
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

      // The work runs on the IO dispatcher; its result is awaited on the main dispatcher and
      // handed to the level callback.
      1->{
        value as Level
        val click=DelayedLambda(1, null)
        val deferred=AppGlobals.launchWith(
          AppGlobals.contextOf(IoDispatchers.io), AsyncBlock(click, null))
        val main=LevelSelectedLambda(activity, value)
        // Deliver the background result to the level callback
        AppGlobals.launchIn(
          AppGlobals.contextOf(UiDispatchers.main), null, 0,  AwaitBlock(deferred, main, null), 3)
      }
      2->{
        val it=value as MusicScore
        // A record is saved only once playback has ended, using the level at levelId rather than
        // the value passed in.
        if (it.isEndOfPlaying) {
          with(activity.itemsLazy.value[activity.levelId] as Level) {
            val date = System.currentTimeMillis()
            val get =
              TrainRecord(0L, typeId, levelId, it.score, it.grade, date,
                SimpleDateFormat("yyyy-MM-dd").format(date))
            get.insert(null, null)
            activity.model.resultVisible.postValue(true)
          }
        }
      }
      3->{
        value as Int
        bpm(value)
      }
      else->{
        value as Boolean
        activity.model.pauseFlag.postValue(value)
      }
    }

  }
  private fun bpm(value: Int) {
    activity.model.pattern.postValue(value)
  }

  private fun pattern(pattern: Int) {
    activity.model.score.value?.let {
      // A copy is posted so observers get a new object; nothing is posted when pat returns false.
      if (it.pat(pattern)) {
        activity.model.score.postValue(it.copy())
      }
    }
  }
}
