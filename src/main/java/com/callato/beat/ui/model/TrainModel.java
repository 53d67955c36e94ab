/*
 * Holds the state of one training run as observable values for screens to read and update: the
 * level, the current step, the score, and paused and finished flags.
 */
package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callato.beat.train.bean.Level;
import com.callato.beat.train.bean.MusicScore;

@StabilityInferred(parameters = 0)
public final class TrainModel extends ViewModel {

    /**
     * trainingState (the level) and trainingResult (its score) hold null until first set.
     */
    public final MutableLiveData<Level> trainingState = new MutableLiveData<>();

    /**
     * Starts at -1, below any list index, before a step is set.
     */
    public final MutableLiveData<Integer> currentStep = new MutableLiveData<>(-1);

    public final MutableLiveData<MusicScore> trainingResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> paused = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);

}
