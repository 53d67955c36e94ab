/*
 * Drives the metronome's main screen under Robolectric and checks the stored settings and views
 * that each action changes: typing a tempo in the BPM dialog, tapping a tempo, picking beats and a
 * note value on the wheels, pressing back while playing, and turning keep-screen-on off. Each test
 * gets a fresh MainActivity, and the Screens rule resets Compose's dispatcher and the ad store at
 * the start of each test. Every step runs the main looper with idle() or waitUntil from
 * TestSupport, so that posted work and dialogs show before the next check. Compose dialogs are
 * reached through their semantics nodes, and Views through their ids.
 */
package com.callato.beat

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.beat.ui.MetronomeSettings
import app.coroutines.AppGlobals
import app.dialog.BeatDialog
import app.dialog.RateDialog
import com.callato.beat.ui.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TempoTest {
    @get:org.junit.Rule
    val screens = Screens()

    /**
     * Built while JUnit constructs the test instance, so each test method gets its own
     * MainActivity. setup() takes it through create, start and resume, and idle() lets the
     * start-up work posted to the looper run.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Enters a tempo the way a user does. The click on the BPM value opens a Compose dialog, and
     * the first node with a SetText action is its input. The second clickable, in dialogSemantics'
     * parent-before-child order, is the confirm button.
     */
    private fun typeBpm(text: String) {
        activity.findViewById<android.view.View>(R.id.bpmValue).performClick()
        idle()
        val field = dialogSemantics().first { it.config.contains(SemanticsActions.SetText) }
        // SetText replaces the field's whole value. The idle that follows lets the dialog
        // recompose before its clickables are read again.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        // the dialog's clickables: close, confirm, then the field and its clear mark
        click(dialogSemantics().filter { it.config.contains(SemanticsActions.OnClick) }[1])
    }

    @Test
    fun bpmDialogTakesTwentyToThreeHundredFiftyAndRefusesTheRest() {
        // 350 is the upper bound and is accepted: it is stored, shown in the bpm view and named
        // Prestissimo.
        typeBpm("350")
        assertEquals(350, MetronomeSettings.loadBpm())
        assertEquals("350", activity.findViewById<TextView>(R.id.bpm).text.toString())
        assertEquals("Prestissimo", activity.findViewById<TextView>(R.id.bpmName).text.toString())
        // 19 is one below the lower bound of 20, so the range toast shows and the stored tempo
        // stays 350.
        typeBpm("19")
        assertEquals("BPM只能是20-350之间", ShadowToast.getTextOfLatestToast())
        assertEquals(350, MetronomeSettings.loadBpm())
        // Clears the toast from the 19 attempt. Without this, the next assertion would pass on
        // that old toast even if the large input showed none.
        ShadowToast.reset()
        // 99999999999 is larger than Int.MAX_VALUE (2147483647). It too must give the range toast
        // and leave 350 stored.
        typeBpm("99999999999")
        assertEquals("BPM只能是20-350之间", ShadowToast.getTextOfLatestToast())
        assertEquals(350, MetronomeSettings.loadBpm())
    }

    @Test
    fun tapTempoSetsTheTempoFromTheTaps() {
        val tap = activity.findViewById<android.view.View>(R.id.tap)
        // Four taps make three intervals. Thread.sleep can only run over, so each interval is at
        // least 400 ms and the tempo at most 60000 / 400 = 150. The floor of 100 allows intervals
        // of up to 600 ms.
        repeat(4) {
            tap.performClick()
            Thread.sleep(400)
        }
        idle()
        // taps 400 ms apart, and a little more on a busy machine: about 150 bpm
        assertTrue(MetronomeSettings.loadBpm().toString(), MetronomeSettings.loadBpm() in 100..150)
    }

    @Test
    fun beatDialogSetsTheBeatCountAndNoteValue() {
        activity.findViewById<Button>(R.id.beat).performClick()
        idle()
        // The cast fails if the click opened no BeatDialog or if another dialog was shown after
        // it.
        val dialog = ShadowDialog.getLatestDialog() as BeatDialog
        // Index 2 is the choice that the checks below read as 3 beats.
        dialog.binding.wheelBeat.setSelected(2)
        // drag the note value wheel down one row: it turns in place and reports the new value
        val wheel = dialog.binding.wheelJie
        // Down, move and up carry the same time t. The move and up points lie 1.5 ×
        // getmMinTextSize below the start at y 50.
        val t = android.os.SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 50f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 50f + wheel.getmMinTextSize() * 1.5f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 50f + wheel.getmMinTextSize() * 1.5f, 0))
        // Thread.sleep gives real time to any work off the main thread, and idle() then runs what
        // was posted, before stringData is read.
        Thread.sleep(500)
        idle()
        assertEquals("16", wheel.stringData)
        // Clicking the play image saves the choice: the notes array, the beat id 16 and the button
        // text "3 / 16" all follow from it.
        dialog.binding.imgPlay.performClick()
        idle()
        assertArrayEquals(arrayOf(3, 1, 1), MetronomeSettings.loadNotes())
        assertEquals(16, MetronomeSettings.loadBeat().id)
        assertEquals("3 / 16", activity.findViewById<Button>(R.id.beat).text.toString())
    }

    @Test
    fun backWhilePlayingOffersBackgroundPlayAndOtherwiseRatingOnce() {
        // Marking the audio track ready is what the back handler sees as playing, so back offers
        // background play instead of the rating dialog.
        activity.model.audioTrackReady.value = true
        idle()
        // onKeyDown returns false in both cases; only the dialog it shows depends on the play
        // state.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        idle()
        assertTrue("是否进行后台播放？" in texts(activity))
        // Cancelling clears audioTrackReady, and waitUntil then gives up to 5 s for AppState.ready
        // to turn false before a second activity is built.
        clickText(activity, "取消")
        assertFalse(activity.model.audioTrackReady.value!!)
        waitUntil { !app.state.AppState.ready }
        // A second MainActivity, not playing, answers back with the rating dialog. goToComment is
        // still false or absent afterwards.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(second.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        assertFalse(AppGlobals.preferenceStore!!.getBoolean("goToComment", false))
    }

    @Test
    fun keepScreenOnHoldsTheWindowFlag() {
        // FLAG_KEEP_SCREEN_ON is set on a fresh activity. Turning off both the stored KeepScreen
        // value and the model's keepScreenOn clears the flag once the looper runs.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        AppGlobals.preferenceStore!!.putBoolean("KeepScreen", false)
        activity.model.keepScreenOn.value = false
        idle()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
    }
}
