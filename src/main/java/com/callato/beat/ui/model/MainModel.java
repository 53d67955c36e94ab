/*
 * Builds the main screen's observable values from shared app state when constructed: audio
 * readiness from AppState.ready, playback stopped, and screen keeping and user name read from
 * AppGlobals.preferenceStore. Construction throws if that store is still null, so the store must
 * be set up before this model is created.
 */
package com.callato.beat.ui.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.coroutines.AppGlobals;

import app.state.AppState;

@StabilityInferred(parameters = 0)
public final class MainModel extends ViewModel {

    public final MutableLiveData<Boolean> audioTrackReady;
    public final MutableLiveData<Boolean> playing;
    public final MutableLiveData<Boolean> keepScreenOn;
    public final MutableLiveData<String> userName;

    public MainModel() throws Exception {
        audioTrackReady = new MutableLiveData<Boolean>(AppState.ready);
        playing = new MutableLiveData<Boolean>(false);
        if (AppGlobals.preferenceStore==null)
            throw new Exception("not init");
        // KeepScreen falls back to true when the preference is absent.
        keepScreenOn = new MutableLiveData<Boolean>(AppGlobals.preferenceStore.getBoolean("KeepScreen", true));
        if (AppGlobals.preferenceStore==null)
            throw new Exception("not init");
        String user = AppGlobals.preferenceStore.getPrefs().getString("user","");
        // A null user string becomes empty, so observers get an empty name rather than null.
        userName = new MutableLiveData<String>(user != null ? user : "");
    }

}
