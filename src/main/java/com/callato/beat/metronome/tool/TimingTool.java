/*
 * Process-wide metronome timer state kept in static fields: the start and current tick positions,
 * the playing flag, the running CountDownTimer and a resume flag. Setting the tick position or the
 * playing state pushes the new value to each TickObserver or TimerRunningObserver registered with
 * MetronomeObserverTool. setStartPosition records a position and may turn playing on. It then
 * either starts AppState or calls startTimer, which replaces any running timer with a new
 * TickTimer.
 */
package com.callato.beat.metronome.tool;

import android.os.CountDownTimer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.callato.beat.metronome.observer.MetronomeObserverTool;

import app.device.AppLog;
import app.state.AppState;
import observers.TimerRunningObserver;
import observers.TickObserver;
import playback.TickTimer;

@StabilityInferred(parameters = 0)
public final class TimingTool implements DefaultLifecycleObserver {
    public static final TimingTool INSTANCE = new TimingTool();

    public static boolean isPlaying;

    public static CountDownTimer countDownTimer;
    public static long startPosition;
    public static long tickPosition;

    /**
     * When true, the next timer start counts from tickPosition instead of startPosition;
     * startTimer clears it once a timer is started.
     */
    public static boolean resumePending;

    private TimingTool() {
    }

    public static void setTickPosition(long value) {

        tickPosition = value;
        for (TickObserver observer : MetronomeObserverTool.INSTANCE.getObservers(TickObserver.class)) {
            observer.callback.invoke(tickPosition);
        }
    }

    public static void setPlaying(boolean playing) {
        isPlaying = playing;
        if (!playing) {
            // Stopping clears AppState.active only once AppState is ready; before that, active is
            // left as it is.
            if (AppState.ready) {
                AppState.active = false;
            }
        }
        for (TimerRunningObserver observer : MetronomeObserverTool.INSTANCE.getObservers(TimerRunningObserver.class)) {
            observer.callback.invoke(playing);
        }
    }

    public final void setStartPosition(long position) {
        startPosition = position;
        setTickPosition(position);
        // A start position of 0 does not turn playing on, so startTimer then starts nothing unless
        // isPlaying was already true.
        if (startPosition > 0) {
            setPlaying(true);
        }
        // While AppState is not ready, playback starts instead, and it starts the timer.
        if (!AppState.ready) {
            AppState.start();
        } else {
            startTimer();
        }
    }

    public final void startTimer() {
        AppLog.INSTANCE.log("TimingTool:start");
        // When startPosition is negative or playing is off, nothing happens and any existing timer
        // keeps running, since the cancel happens only inside this branch.
        if (startPosition >= 0) {
            if (isPlaying) {
                CountDownTimer previousTimer = countDownTimer;
                if (previousTimer != null) {
                    previousTimer.cancel();
                    countDownTimer = null;
                }
                long duration = resumePending ? tickPosition : startPosition;
                CountDownTimer timer = new TickTimer(duration, 40L);
                countDownTimer = timer;
                timer.start();
                resumePending = false;
            }
        }
    }
}
