/*
 * Tests playback, the tempo knob and the beat board on MainActivity. Every buffer the app writes
 * to an AudioTrack is copied by ShadowAudioTrack's listener into written, a synchronized list
 * because the audio thread adds while the test reads. start registers the listener before building
 * the activity so the first beat is caught. stop clears AppState.active and waits until ready
 * drops, so audio has stopped before the listener is removed and the next test starts.
 */
package com.callato.beat

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import app.beat.ui.MetronomeSettings
import app.state.AppState
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.view.BpmView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import java.util.Collections
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MetronomeTest {
    @get:org.junit.Rule
    val screens = Screens()

    private val written: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
    private val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _: AudioFormat -> written.add(data) }
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        ShadowAudioTrack.addAudioDataListener(listener)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() {
        AppState.active = false
        while (AppState.ready) Thread.sleep(20)
        ShadowAudioTrack.removeAudioDataListener(listener)
    }

    private fun peak(beat: ByteArray): Int {
        var max = 0
        // Reads little-endian 16-bit samples: the low byte unsigned, the high byte signed and
        // shifted by 8, so bytes 0x00, 0x80 give -32768, whose absolute value 32768 is the largest
        // possible.
        for (i in 0 until beat.size / 2) max = maxOf(max, abs((beat[2 * i].toInt() and 0xFF) or (beat[2 * i + 1].toInt() shl 8)))
        return max
    }

    private fun waitForBeats(n: Int) {
        // Waits up to 5 s of real time for n buffers, then idles so the screen catches up.
        val until = System.currentTimeMillis() + 5000
        while (written.size < n && System.currentTimeMillis() < until) Thread.sleep(20)
        idle()
    }

    @Test
    fun playClicksAtTheTempoWithTheBoardsAccentsAndStops() {
        MetronomeSettings.saveBpm(300, true)
        app.coroutines.AppGlobals.preferenceStore!!.putBoolean("vibrate", true)
        val play = activity.findViewById<CheckBox>(R.id.play)
        play.performClick()
        waitForBeats(3)
        assertTrue(AppState.ready)
        // one beat at 300 bpm is 0.2 s of 16-bit mono at 44.1 kHz
        assertEquals(44100 * 60 / 300 * 2, written[0].size)
        // notes 3, 1, 1, 1: the accent sounds louder than the next beats
        assertTrue(peak(written[0]) > peak(written[1]))
        // While playing, the board highlights the beat being sounded.
        val board = home(activity).lazyState.value
        assertTrue(board.showItemColor.value)
        assertTrue(board.selectedBeat.value >= 0)
        // the vibrate switch is on: each sounding beat vibrates
        val vibrator = activity.getSystemService(android.os.Vibrator::class.java)
        // Each sounding beat asks the vibrator for 30 ms.
        assertEquals(30, org.robolectric.Shadows.shadowOf(vibrator).milliseconds)
        play.performClick()
        val until = System.currentTimeMillis() + 3000
        // Stopping ends on the audio thread, so ready is polled for up to 3 s; the highlight must
        // be off afterwards.
        while (AppState.ready && System.currentTimeMillis() < until) Thread.sleep(20)
        idle()
        assertFalse(AppState.ready)
        assertFalse(board.showItemColor.value)
    }

    @Test
    fun knobDragChangesTheTempoAcrossZeroDegrees() {
        val knob = activity.findViewById<BpmView>(R.id.beatBoardUI)
        // The same c is used for both axes, so the centre is taken as (width/2, width/2).
        val c = knob.width / 2f
        val t = SystemClock.uptimeMillis()
        // clockwise from just above the x axis (350 degrees) across 0 to 20 degrees
        fun at(deg: Double) = floatArrayOf(c + 50 * Math.cos(Math.toRadians(deg)).toFloat(), c + 50 * Math.sin(Math.toRadians(deg)).toFloat())
        val points = listOf(350.0, 355.0, 0.5, 7.0, 14.0, 20.0).map { at(it) }
        // The drag goes 350, 355, 0.5, 7, 14, 20 degrees, 30 degrees in all, crossing the wrap
        // from 360 to 0.
        knob.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0))
        for (p in points.drop(1)) knob.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, p[0], p[1], 0))
        knob.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, points.last()[0], points.last()[1], 0))
        idle()
        // 30 degrees turned: +1 every 6 degrees
        assertTrue(MetronomeSettings.loadBpm() in 63..65)
        assertEquals(MetronomeSettings.loadBpm().toString(), activity.findViewById<TextView>(R.id.bpm).text.toString())
    }

    @Test
    fun beatBoardTapCyclesTheNoteLevel() {
        // AppState is refreshed before the tap; afterwards noteSounds[1] must hold the level-2
        // note sound.
        AppState.refresh()
        clickBoardCell(1)
        // Tapping cell 1 moves it from level 1 to 2, leaving the other notes as 3, 1, 1.
        assertArrayEquals(arrayOf(3, 2, 1, 1), MetronomeSettings.loadNotes())
        assertEquals(AppState.noteSound(2).size, AppState.noteSounds[1].size)
    }

    private fun clickBoardCell(index: Int) {
        // Board cells are the clickable nodes taller than 50 px, which leaves out smaller
        // clickables; index counts them in semantics order.
        val clickable = semantics(activity).filter {
            it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && it.size.height > 50
        }
        clickable[index].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
