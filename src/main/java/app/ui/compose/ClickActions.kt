package app.ui.compose

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.callato.beat.metronome.bean.Voice
import app.coroutines.AppGlobals
import app.device.ToastUtil
import app.entity.BeatItem
import app.level.onLevelSelected
import app.state.AppState
import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import com.callato.beat.ui.activity.TrainActivity
import com.callato.beat.ui.fragment.HomeFragment
import com.callato.beat.ui.model.MainModel

/**
 * One callback class for several actions chosen by type; level and score carry differently typed
 * arguments for each type, and a mismatch throws ClassCastException on invoke.
 */
class ClickActions(
  private val type:Int,
  private val level: Any?,
  private val score:Any?
)  : ()->Unit {
  override fun invoke() {
    when(type){
      0->{
        // Type 0: level is a Context and score a Level; a null context starts nothing.
        val context0=level as Context?
        if(context0!=null){
          val i=Intent(context0,TrainActivity::class.java)
          val level0=score as Level
          i.putExtra("typeId",level0.typeId)
          i.putExtra("levelId",level0.levelId)
          context0.startActivity(i)
        }
      }
      1->{
        // Score reset and marking as trained happen only when a level is present.
        val level1=level as Level?
        if(level1!=null){
          (score as MusicScore?)?.reset()
          onLevelSelected(level1)
        }
      }
      2->{
        (level as (BeatItem)->Unit).invoke(score as BeatItem)
      }
      3->{
        // The item is deleted first and then dropped from the visible list.
        val beatItem=level as BeatItem
        beatItem.delete()
        (score as SnapshotStateList<BeatItem>).remove(beatItem)
      }
      4->{
        AppState.metronomeSettings.saveVoice(level as Voice)
        AppState.refresh()
        val home=score as HomeFragment
        home.homeModel.thirdPanelVisible.postValue(false)
      }
      else->{
        val context=level as Context?
         if(context!=null){
          ToastUtil.show(context, "注销成功")
        }
        // Throws when no user store is set, after the toast has already been shown.
        val store=AppGlobals.preferenceStore ?: throw Exception("not init")
        (store.prefs as SharedPreferences).edit().putString("user", "").apply()
       (score as MainModel).userName.postValue("")
      }
    }
  }
}
