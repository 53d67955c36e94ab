/*
 * Handles clicks on the home screen through one listener class whose behaviour is fixed by the
 * clickEvent number given at construction. Most branches start an activity, show a dialog, or post
 * true to one of the homeModel panel LiveData flags. Branch 1 saves the current metronome settings
 * as a BeatItem, and branch 7 toggles automatic speed change through shared AppGlobals state. Any
 * number outside 0 to 7 opens the timing dialog.
 */
package app.beat.ui

import android.content.Intent
import android.view.View
import app.dialog.BeatDialog
import app.dialog.TimbreDialog
import app.dialog.TimingDialog
import app.device.AppLog
import app.device.ToastUtil
import app.coroutines.AppGlobals
import app.entity.BeatItem
import observers.AutoSpeedObserver
import com.google.gson.Gson
import com.callato.beat.metronome.observer.MetronomeObserverTool
import com.callato.beat.ui.activity.SkinSetActivity
import com.callato.beat.ui.fragment.HomeFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat

class HomeClickListener(private val fragment: HomeFragment,private val clickEvent:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickEvent){
            0->{
                fragment.startActivity(Intent(fragment.context,SkinSetActivity::class.java))
            }

            1->{
                // One timestamp feeds both createData and the yyyy-MM-dd string, so the two always
                // describe the same instant; the date string uses the device's default time zone.
                val currentTimeMillis = System.currentTimeMillis()
                val beatRecord = BeatItem(uid = 0, bpm = MetronomeSettings.loadBpm(),
                    beat = Gson().toJson(MetronomeSettings.loadBeat().copy()),
                    note = Gson().toJson(MetronomeSettings.loadNotes()),
                    createData = currentTimeMillis,
                    createRoughData = SimpleDateFormat("yyyy-MM-dd").format(currentTimeMillis))
                // insert receives a success Action and an error Consumer; each toast is skipped
                // when the fragment has no context, and whatever insert returns is logged.
                beatRecord.insert(Action {
                    fragment.context?.let { ToastUtil.show(it,"保存成功 在文件中查看") }
                    AppLog.log("保存成功")
                },
                    Consumer { error ->
                        fragment.context?.let { ToastUtil.show(it,"保存失败$error") }
                    }).let {
                    AppLog.log("beat:$it")
                }
            }
            2->{
                fragment.homeModel.secondPanelVisible.postValue(true)
            }
            3-> {
                fragment.homeModel.thirdPanelVisible.postValue(true)
            }
            4->{
             fragment.context?.let { TimbreDialog(it).show() }
            }
            5->{
                fragment.activity?.let { BeatDialog(it).show() }
            }
            6->{
                fragment.homeModel.firstPanelVisible.postValue(true)
            }
            7->{
                // Turning off cancels and drops the timer before clearing the flag, then notifies
                // every AutoSpeedObserver with false; turning on only opens the settings panel and
                // leaves the flag unchanged here.
                if (AppGlobals.autoSpeedEnabled){
                    AppLog.log("移除自动变速")
                    AppGlobals.autoSpeedTimer?.cancel()
                    AppGlobals.autoSpeedTimer = null
                    AppGlobals.autoSpeedEnabled = false
                    for (observer in MetronomeObserverTool.getObservers(AutoSpeedObserver::class.java)){
                        observer.callback(AppGlobals.autoSpeedEnabled)
                    }
                }else{
                    fragment.homeModel.autoSpeedPanelVisible.postValue(true)
                }
            }

            else->{
                fragment.context?.let { TimingDialog(it).show() }
            }
        }
    }
}
