/*
 * Bundles several click handlers into one no-argument function object whose behaviour is picked by
 * an integer type, so Compose UI can pass one callback for starting training, reselecting a level,
 * forwarding an item, deleting an item, saving a voice or clearing the stored user.
 */
package app.ui.compose

import android.content.Context
import android.content.Intent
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
 * One callback class for several actions chosen by type; first and second carry differently typed
 * arguments for each type, and a mismatch throws ClassCastException on invoke.
 */
class ClickActions(
  private val type:Int,
  private val first: Any?,
  private val second:Any?
)  : ()->Unit {
  override fun invoke() {
    when(type){
      0->{
        // Type 0: first is a Context and second a Level; a null context starts nothing.
        val context=first as Context?
        if(context!=null){
          val i=Intent(context,TrainActivity::class.java)
          val level=second as Level
          // TrainNavigation reads typeId back with a default of -1, so these extra keys must stay
          // in step with it.
          i.putExtra("typeId",level.typeId)
          i.putExtra("levelId",level.levelId)
          context.startActivity(i)
        }
      }
      // Type 1: a non-null Level is reselected after the optional MusicScore is reset; a null
      // level does nothing.
      1->{
        val level=first as Level?
        if(level!=null){
          (second as MusicScore?)?.reset()
          onLevelSelected(level)
        }
      }
      2->{
        (first as (BeatItem)->Unit).invoke(second as BeatItem)
      }
      // Deletes the stored item first, then removes the same instance from the observed list so
      // the list recomposes without it.
      3->{
        val beatItem=first as BeatItem
        beatItem.delete()
        (second as SnapshotStateList<BeatItem>).remove(beatItem)
      }
      4->{
        AppState.metronomeSettings.saveVoice(first as Voice)
        AppState.refresh()
        val home=second as HomeFragment
        // postValue applies the change on the main thread, so this also works when invoked off it.
        home.homeModel.thirdPanelVisible.postValue(false)
      }
      else->{
        val context=first as Context?
         if(context!=null){
          ToastUtil.show(context, "注销成功")
        }
        // Throws when the store has not been set, after the toast is already shown; the user name
        // is blanked only when this succeeds.
        val store=AppGlobals.preferenceStore ?: throw Exception("not init")
        store.prefs.edit().putString("user", "").apply()
       (second as MainModel).userName.postValue("")
      }
    }
  }
}
