/*
 * Tests the training screens against records written straight into the database: statistics, the
 * level list, a full training run and the records list. record() inserts a TrainRecord and blocks
 * until the write on the io scheduler completes, so a screen opened afterwards sees it. Screens
 * load their data asynchronously, so each test waits with waitUntil before checking texts or view
 * model values. The training test also shows the order a run needs: the score plays while paused,
 * then taps are accepted, then the result is shown and saved.
 */
package com.callato.beat

import android.content.Intent
import app.db.DbManager
import app.entity.TrainRecord
import com.callato.beat.ui.activity.LevelActivity
import com.callato.beat.ui.activity.MainActivity
import com.callato.beat.ui.activity.TrainActivity
import com.callato.beat.ui.activity.TrainingRecordsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ExerciseTest {
    @get:Rule
    val screens = Screens()

    /**
     * date defaults to today in yyyy-MM-dd; an older date makes a record count in the total but
     * not in today's counts.
     */
    private fun record(type: Int, level: Int, grade: Int, date: String = SimpleDateFormat("yyyy-MM-dd").format(Date())) {
        DbManager.database().trainRecordDao().insert(TrainRecord(0, type, level, 80, grade, System.currentTimeMillis(), date))
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    @Test
    fun statisticsCountAllAndTodaysRecordsPerType() {
        record(0, 0, 1)
        record(0, 1, 2)
        record(2, 0, 1)
        record(1, 0, 3, "2000-01-01")
        val activity = screens.open(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.exerciseFragment
        // Four records in all give 4次; today per type: type 0 has 2, type 1 has 0 because its only
        // record is from 2000-01-01, type 2 has 1.
        waitUntil { "4次" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "4次" in shown && "2 次" in shown && "0 次" in shown && "1 次" in shown)
    }

    @Test
    fun levelListShowsEachLevelsBestGrade() {
        record(1, 2, 1)
        record(1, 2, 3)
        val activity = screens.open(LevelActivity::class.java, Intent().putExtra("type", 1))
        // Level index 2 has grades 1 and 3, and the list keeps the best, 3; other levels show 0;
        // index 2 is labelled with the number 3.
        waitUntil { activity.viewModel.value.levelList.value!!.getOrNull(2)?.grade == 3 }
        assertEquals(listOf(0, 0, 3, 0, 0), activity.viewModel.value.levelList.value!!.map { it.grade })
        assertTrue("第3关" in texts(activity))
    }

    @Test
    fun aLevelTrainsWithTapsOnBothKeysAndItsResultIsShownAndSaved() {
        val levels = screens.open(LevelActivity::class.java, Intent().putExtra("type", 0))
        // Tapping the first level starts TrainActivity; its intent is popped and opened through
        // the rule.
        clickText(levels, "第1关")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = screens.open(TrainActivity::class.java, intent)
        // a second after the level is set, its score plays, one step a beat
        waitUntil { activity.model.trainingResult.value != null }
        val level = activity.model.trainingState.value!!
        assertEquals(listOf(1, 0, 1, 0), level.data)
        assertTrue(activity.model.paused.value!!)
        // Waits out the whole score, 60000 / bpm ms per step: at 60 bpm, 4 steps take 4000 ms,
        // plus 100 ms; after that paused turns false and taps count.
        idle(60000L / level.bpm * level.data.size + 100)
        assertTrue(!activity.model.paused.value!!)
        // tap the keys as the score went: key 2, key 1, key 2, key 1
        val root = composeRoots(activity.window.decorView).first() as android.view.View
        // The tap row is aimed 70 dp plus 80 px above the bottom of the compose root.
        val keyY = root.height - 70 * root.resources.displayMetrics.density - 80
        for (key in level.data) {
            // Key 1 is tapped in the right quarter of the width, key 0 in the left quarter.
            val x = root.width * (if (key == 1) 0.75f else 0.25f)
            val t = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, keyY, 0))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, keyY, 0))
            idle(1000)
        }
        val score = activity.model.trainingResult.value!!
        assertTrue(score.isEndOfPlaying)
        // Every tap matched the score, so each step's tapped colour must equal its correct colour.
        assertEquals((0 until 4).map { score.getCorrectKeyColor(it) }, (0 until 4).map { score.getPatKeyColor(it) })
        waitUntil { activity.model.finished.value == true }
        assertTrue(texts(activity).any { it.startsWith("第1关 得分:") })
        // Saving happens after the result is shown, so the database is polled until exactly one
        // record is there.
        waitUntil { DbManager.database().trainRecordDao().getTrainRecordsByIdAfterSingle(0).subscribeOn(Schedulers.io()).blockingGet().size == 1 }
        val saved = DbManager.database().trainRecordDao().getTrainRecordsByIdAfterSingle(0).subscribeOn(Schedulers.io()).blockingGet()[0]
        assertEquals(0, saved.type)
        assertEquals(score.getScore(), saved.score)
    }

    @Test
    fun recordsListTheirTypesAndClearAfterConfirming() {
        record(2, 0, 1)
        record(0, 3, 2)
        val activity = screens.open(TrainingRecordsActivity::class.java)
        // Rows are numbered; the wait ends when the second row has loaded.
        waitUntil { texts(activity).any { it.startsWith("2.") } }
        assertTrue(texts(activity).containsAll(listOf("1.听音训练", "2.速度训练")))
        // Clearing asks for confirmation first; after confirming, no numbered rows remain.
        clickText(activity, "清空")
        clickText(activity, "确认")
        waitUntil { texts(activity).none { it.startsWith("1.") } }
        assertTrue(texts(activity).none { it.startsWith("1.") })
    }
}
