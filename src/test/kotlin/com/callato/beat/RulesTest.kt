/*
 * Checks grading, tempo bounds, sound trimming and how database errors are routed, each test
 * standing alone under Robolectric. The grading test instruments the score classes so they read
 * Robolectric's clock.
 */
package com.callato.beat

import app.beat.ui.MetronomeSettings
import app.db.DbManager
import app.device.AssetLoader
import com.callato.beat.train.bean.Level
import com.callato.beat.train.bean.MusicScore
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @get:Rule
    val screens = Screens()

    // the score reads Robolectric's clock, which stands still here: taps in a row are 0 ms apart
    @Config(instrumentedPackages = ["com.callato.beat.train.bean"])
    @Test
    fun aPerfectRunGetsTheTopGradeWhateverTheLength() {
        for (length in listOf(4, 17, 30)) {
            // at this tempo a beat lasts 0 ms, so taps in a row are on time
            val score = MusicScore.create(Level(0, 0, "x", 60001, List(length) { it % 2 }))
            for (key in score.key) score.pat(key)
            assertEquals("length $length", 3, score.getGrade())
        }
        val missed = MusicScore.create(Level(0, 0, "x", 60, listOf(1, 0, 1, 0)))
        // Each tap is the other key, 1 - key, so all four miss and the grade is 0.
        repeat(4) { missed.pat(1 - missed.key[it]) }
        assertEquals(0, missed.getGrade())
    }

    @Test
    fun tempoIsKeptBetweenTwentyAndThreeHundredFifty() {
        // 10 is raised to the floor of 20, and 400 is lowered to the ceiling of 350.
        MetronomeSettings.saveBpm(10, false)
        assertEquals(20, MetronomeSettings.loadBpm())
        MetronomeSettings.saveBpm(400, false)
        assertEquals(350, MetronomeSettings.loadBpm())
    }

    @Test
    fun aSoundOfOnlyZeroBytesTrimsToNothing() {
        // Eight zero bytes trim to an empty array.
        assertEquals(0, AssetLoader.trimZeroPadding(ByteArray(8)).size)
    }

    @Test
    fun aDatabaseErrorReachesTheErrorConsumerWithoutACompletionAction() {
        val failure = IllegalStateException("disk full")
        var seen: Throwable? = null
        // With no completion action passed, the error must still reach the consumer; delivery is
        // asynchronous, hence waitUntil.
        with(DbManager) { Completable.error(failure).subscribeCompletable(null, Consumer { seen = it }) }
        waitUntil { seen != null }
        assertEquals(failure, seen)
    }
}
