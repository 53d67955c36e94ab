package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.AppGlobals;

@StabilityInferred(parameters = 0)
public final class HomeModel extends ViewModel {

    public final MutableLiveData<Boolean> firstPanelVisible = new MutableLiveData<Boolean>(false);

    public final MutableLiveData<Boolean> secondPanelVisible = new MutableLiveData<Boolean>(false);

    public final MutableLiveData<Boolean> thirdPanelVisible = new MutableLiveData<Boolean>(false);

    public final MutableLiveData<Boolean> autoSpeedPanelVisible = new MutableLiveData<Boolean>(false);

    /**
     * Unlike the other flags, which start false, this one takes AppGlobals.autoSpeedEnabled as
     * it stands when the model is built.
     */
    public final MutableLiveData<Boolean> autoSpeedOn = new MutableLiveData<>(AppGlobals.autoSpeedEnabled);
}
