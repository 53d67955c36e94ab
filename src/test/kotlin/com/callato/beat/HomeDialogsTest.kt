/*
 * Tests the home screen's timbre dialog, voice panel, timer, auto speed and saved beats. activity
 * opens MainActivity the first time a test touches it. clickView clicks a view and idles the main
 * looper; the compose voice panel and saved-beat rows are reached through semantics nodes.
 * Features behind the unlock gate are passed with useTry, which needs the latest dialog to be the
 * gate prompt with a try left.
 */
package com.callato.beat

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.beat.ui.MetronomeSettings
import app.coroutines.AppGlobals
import app.db.DbManager
import app.device.AssetLoader
import app.dialog.TimbreDialog
import app.dialog.TimingDialog
import app.dialog.VideoPromptDialog
import app.state.AppState
import com.callato.beat.metronome.tool.TimingTool
import com.callato.beat.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    @get:Rule
    val screens = Screens()
    /**
     * by lazy delays the open until a test body runs; a plain initializer would run when the
     * instance is constructed, before the rule is applied.
     */
    private val activity: MainActivity by lazy { screens.open(MainActivity::class.java) }

    private fun clickView(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Takes the free try that the unlock gate offers a new user. */
    private fun useTry() {
        (ShadowDialog.getLatestDialog() as VideoPromptDialog).getTryShowVideoBinding().tvSure.performClick()
        idle()
    }

    @Test
    fun timbreDialogStoresTheTimbreThatThenPlays() {
        clickView(R.id.timbre)
        val dialog = ShadowDialog.getLatestDialog() as TimbreDialog
        val grid = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // The third timbre, position 2, is checked and confirmed: it is stored with uid 000003,
        // and note sound 3 becomes that asset's bytes, compared over their first 100 bytes.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.cb).performClick()
        dialog.findViewById<View>(R.id.next).performClick()
        idle()
        assertEquals("000003", AppGlobals.getCurrentTimbre().uId)
        assertArrayEquals(AssetLoader.loadAsset(activity, "m/s/szth").copyOf(100), AppState.noteSound(3).copyOf(100))
    }

    /** The voice panel's children: the cancel icon, the title, the ad badge and the confirm icon. */
    private fun voicePanel() = semantics(activity)
        .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "人声喊拍" } == true }.parent!!.children

    /**
     * Relies on the child order that voicePanel describes: of the clickable children, the second
     * is taken as confirm.
     */
    private fun confirmVoice() = click(voicePanel().filter { it.config.contains(SemanticsActions.OnClick) }[1])

    @Test
    fun voiceGoesThroughTheGateAndCanBeTurnedOff() {
        clickView(R.id.voice)
        // The ad badge is the child whose content description is the empty string.
        assertTrue(voicePanel().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        clickText(activity, "英文男音")
        confirmVoice()
        // A voice goes through the gate; after the try it is stored as 100004 and the panel
        // closes.
        useTry()
        assertEquals("100004", MetronomeSettings.loadVoice()!!.uId)
        assertFalse(home(activity).homeModel.thirdPanelVisible.value!!)
        clickView(R.id.voice)
        // Choosing no voice needs no try: confirming clears the stored voice and closes the panel.
        clickText(activity, "无")
        confirmVoice()
        assertNull(MetronomeSettings.loadVoice())
        assertFalse(home(activity).homeModel.thirdPanelVisible.value!!)
    }

    @Test
    fun timerRefusesUnderTenSecondsCountsDownAndStopsPlayback() {
        clickView(R.id.timing)
        var dialog = ShadowDialog.getLatestDialog() as TimingDialog
        dialog.binding.pickerMinute.setSelected(0)
        // 0 min 9 s is under the 10 s minimum, so confirming only shows a toast.
        dialog.binding.pickerSecond.setSelected(9)
        dialog.binding.btnConfirm.performClick()
        assertEquals("最小时间为10S", ShadowToast.getTextOfLatestToast())
        dialog.binding.pickerSecond.setSelected(12)
        dialog.binding.btnConfirm.performClick()
        // 12 s is accepted: the timer row shows and playback starts, so AppState.ready is true.
        idle(100)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.timing_ui).visibility)
        assertTrue(AppState.ready)
        idle(4500)
        // After 100 + 4500 ms of a 12 s timer, 7.4 s remain, shown as minutes:seconds without
        // padding, "0:7".
        assertEquals("0:7", activity.findViewById<TextView>(R.id.timing_value).text.toString())
        idle(8000)
        val until = System.currentTimeMillis() + 3000
        // Playback ends on another thread, so ready is polled in real time for up to 3 s.
        while (AppState.ready && System.currentTimeMillis() < until) Thread.sleep(20)
        assertFalse(AppState.ready)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.timing_ui).visibility)
        // timing_off cancels a running timer
        clickView(R.id.timing)
        dialog = ShadowDialog.getLatestDialog() as TimingDialog
        // Confirming starts a new timer, which timing_off then cancels, clearing countDownTimer
        // and hiding the row.
        dialog.binding.btnConfirm.performClick()
        idle(1000)
        clickView(R.id.timing_off)
        assertNull(TimingTool.countDownTimer)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.timing_ui).visibility)
    }

    @Test
    fun autoSpeedRaisesTheTempoUntilStopped() {
        clickView(R.id.auto_speed)
        clickText(activity, "开始")
        useTry()
        // After the try, 30 s of looper time raise the tempo from 60 to 70; once turned off,
        // another 30 s leave it at 70.
        assertTrue(AppGlobals.autoSpeedEnabled)
        assertEquals("自动调速已开启", ShadowToast.getTextOfLatestToast())
        assertEquals(60, MetronomeSettings.loadBpm())
        idle(30_000)
        assertEquals(70, MetronomeSettings.loadBpm())
        clickView(R.id.auto_speed)
        assertFalse(AppGlobals.autoSpeedEnabled)
        assertNull(AppGlobals.autoSpeedTimer)
        idle(30_000)
        assertEquals(70, MetronomeSettings.loadBpm())
        assertEquals("自动调速已关闭", ShadowToast.getTextOfLatestToast())
    }

    private fun waitForRows(n: Int) {
        val until = System.currentTimeMillis() + 5000
        // Polls the database in real time for up to 5 s until it holds n beats, then sleeps and
        // idles so the screen's observers deliver.
        while (DbManager.database().metronomeDao().getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().size != n && System.currentTimeMillis() < until) Thread.sleep(20)
        Thread.sleep(100)
        idle()
    }

    @Test
    fun savedBeatsAreListedRestoredAndDeleted() {
        clickView(R.id.save_beat)
        waitForRows(1)
        assertEquals("保存成功 在文件中查看", ShadowToast.getTextOfLatestToast())
        // The second beat is saved at 120 bpm with notes 3, 1; the tempo then goes to 90 so a
        // restore is visible.
        MetronomeSettings.saveBpm(120, true)
        MetronomeSettings.updateNotes(arrayOf(3, 1))
        clickView(R.id.save_beat)
        waitForRows(2)
        MetronomeSettings.saveBpm(90, true)
        clickView(R.id.files)
        waitUntil { texts(activity).count { "BPM:" in it } == 2 }
        val rows = texts(activity).filter { "BPM:" in it }
        assertEquals(rows.toString(), 2, rows.size)
        // the newest first: restore the first beat, saved at 60 bpm with four notes
        clickText(activity, rows.first { "BPM:60" in it })
        assertEquals(60, MetronomeSettings.loadBpm())
        assertArrayEquals(arrayOf(3, 1, 1, 1), MetronomeSettings.loadNotes())
        clickView(R.id.files)
        waitUntil { texts(activity).count { "BPM:" in it } == 2 }
        // The last clickable node on screen is taken as a row's delete control; one row must
        // remain afterwards.
        val delete = clickables(activity).last()
        click(delete)
        waitForRows(1)
        waitUntil { texts(activity).count { "BPM:" in it } == 1 }
        assertEquals(1, texts(activity).count { "BPM:" in it })

    }
}
