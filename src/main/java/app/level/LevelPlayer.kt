/*
 * Keeps at most one level playing by holding its CountDownTimer in CountDownHolder, and a new
 * level cancels the running timer first. Each tick plays and reports the next step, and the finish
 * reports -1 to the step observers and clears the holder. notify hands a value to every observer
 * registered for a type.
 */
package app.level

import android.os.CountDownTimer
import com.callato.beat.train.bean.Level
import com.callato.beat.train.observer.TrainObserverTool
import observers.BeatUiUpdater
import observers.TrainStepObserver
import sound.SoundPlayer
import timer.CountDownHolder

/**
 * Plays a level's score at its tempo: each step sounds its key (0 the tick, 1 the accent) and is
 * told to the TrainStepObserver; the BeatUiUpdater hears true while the score plays, then false.
 */
fun onLevelSelected(level: Level) {
    CountDownHolder.timer?.cancel()
    // Milliseconds per step: 60000 / 120 bpm = 500, and the timer lasts that times the step count.
    val interval = 60000L / level.bpm
    notify(BeatUiUpdater::class.java, true)
    CountDownHolder.isActive = true
    CountDownHolder.timer = object : CountDownTimer(interval * level.data.size, interval) {
        private var step = 0

        override fun onTick(millisUntilFinished: Long) {
            // Stops a surplus tick from reading past the last step.
            if (step >= level.data.size) return
            notify(TrainStepObserver::class.java, step)
            val sound = if (level.data[step] == 0) SoundPlayer.tickSoundId else SoundPlayer.accentSoundId
            sound?.let { SoundPlayer.soundPool.play(it, 1f, 1f, 0, 0, 1f) }
            step++
        }

        override fun onFinish() {
            notify(TrainStepObserver::class.java, -1)
            notify(BeatUiUpdater::class.java, false)
            CountDownHolder.isActive = false
            CountDownHolder.timer = null
        }
    }.start()
}

private fun notify(type: Class<*>, value: Any) {
    for (observer in TrainObserverTool.getObserver(type)) {
        when (observer) {
            is TrainStepObserver -> observer.callback(value)
            is BeatUiUpdater -> observer.callback(value)
        }
    }
}
