package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@StabilityInferred(parameters = 0)
public final class TrainModel extends ViewModel {

    /**
     * trainingState and trainingResult are untyped and hold null until first set.
     */
    public final MutableLiveData trainingState = new MutableLiveData<>();

    /**
     * Starts at -1, below any list index.
     */
    public final MutableLiveData<Integer> currentStep = new MutableLiveData<>(-1);

    public final MutableLiveData trainingResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> paused = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);

}
