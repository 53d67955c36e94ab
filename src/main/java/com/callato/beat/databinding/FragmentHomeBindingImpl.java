/*
 * Concrete home-screen binding that connects two LiveData booleans to views. HomeModel.autoSpeedOn
 * picks the auto-speed button tint, and MainModel.audioTrackReady sets the play toggle checkbox,
 * whose changes go to a PlayToggleListener built with this binding. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views whose inputs changed. Mask 0x15 gathers the
 * autoSpeedOn, homeModel and full-invalidate bits; mask 0x1a gathers the audioTrackReady,
 * mainModel and full-invalidate bits.
 */
package com.callato.beat.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;

import com.callato.beat.R;

import binding.PlayToggleListener;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Only slots 3 to 19 are found by id. Slots 0, 1 and 2 are the root, autoSpeedButton and
     * toggleCheckBox, which are found by their binding tags. That is why 20 slots are allocated.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timbre, 3);
        sViewsWithIds.put(R.id.skin, 4);
        sViewsWithIds.put(R.id.files, 5);
        sViewsWithIds.put(R.id.voice, 6);
        sViewsWithIds.put(R.id.recording, 7);
        sViewsWithIds.put(R.id.beat, 8);
        sViewsWithIds.put(R.id.tap, 9);
        sViewsWithIds.put(R.id.timing_ui, 10);
        sViewsWithIds.put(R.id.timing_value, 11);
        sViewsWithIds.put(R.id.timing_off, 12);
        sViewsWithIds.put(R.id.timing, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.save_beat, 15);
        sViewsWithIds.put(R.id.bpmValue, 16);
        sViewsWithIds.put(R.id.bpm, 17);
        sViewsWithIds.put(R.id.bpmName, 18);
        sViewsWithIds.put(R.id.composeView, 19);
    }
    // listeners
    public final PlayToggleListener mboundView1androidCheckedAttrChanged = new PlayToggleListener(this);

    public FragmentHomeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, bindings[8] from R.id.beat becomes actionButton
        // and bindings[17] from R.id.bpm becomes titleText, so renaming ids or reordering slots
        // changes which view each field holds.
        super(bindingComponent, root
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags on the tag-located views and the root container removes the binding
        // tags that mapBindings used to find them.
        this.autoSpeedButton.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.toggleCheckBox.setTag(null);
        setRootTag(root);
        // The first pass runs with only the 0x10 bit. That bit covers both masks and is the only
        // one that installs the checkbox listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because 0x10 alone makes every section of
                // executeBindings run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: homeModel, variable id 1: mainModel
        if (2 == variableId) {
            setHomeModel((com.callato.beat.ui.model.HomeModel) variable);
        }
        else if (1 == variableId) {
            setMainModel((com.callato.beat.ui.model.MainModel) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false. A known id with a
            // value of the wrong type throws ClassCastException at the cast instead.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHomeModel(@Nullable com.callato.beat.ui.model.HomeModel HomeModel) {
        this.mHomeModel = HomeModel;
        synchronized(this) {
            // 0x4 falls inside mask 0x15, so the next pass rereads autoSpeedOn and re-registers
            // its observer.
            mDirtyFlags |= 0x4L;
        }
        // Property id 2 matches the homeModel variable id used in setVariable, so property
        // listeners on this binding learn that the variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public final void setMainModel(@Nullable com.callato.beat.ui.model.MainModel MainModel) {
        this.mMainModel = MainModel;
        synchronized(this) {
            // 0x8 falls inside mask 0x1a, so the next pass rereads audioTrackReady, re-registers
            // its observer and resets the checkbox.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is autoSpeedOn and local field 1 is audioTrackReady, matching the slots
        // given to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeModelAutoSpeedOn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMainModelAudioTrackReady((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeModelAutoSpeedOn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HomeModelAutoSpeedOn, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks autoSpeedOn dirty. Returning true
        // lets the base binding schedule a rebind; any other field id is ignored.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainModelAudioTrackReady(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainModelAudioTrackReady, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    // 0x2 falls only inside mask 0x1a, so this change reruns the checkbox section
                    // and leaves the tint alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change arriving during this pass
        // sets fresh bits and leads to another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean homeModelAutoSpeedOnGetValue = null;
        java.lang.Boolean mainModelAudioTrackReadyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> homeModelAutoSpeedOn = null;
        com.callato.beat.ui.model.HomeModel homeModel = mHomeModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomeModelAutoSpeedOnGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReadyInt1 = 0;
        boolean mainModelAudioTrackReadyGetValueAndroidAttrStateCheckedMainModelAudioTrackReadyInt1 = false;
        int autoSpeedButtonTintColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> mainModelAudioTrackReady = null;
        com.callato.beat.ui.model.MainModel mainModel = mMainModel;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReady = null;

        // Runs when autoSpeedOn changed, when homeModel was replaced, or on a full invalidate.
        if ((dirtyFlags & 0x15L) != 0) {



                if (homeModel != null) {
                    // read homeModel.autoSpeedOn
                    homeModelAutoSpeedOn = homeModel.autoSpeedOn;
                }
                // Registration runs even when the LiveData is null, so replacing or clearing the
                // model moves slot 0's observer away from the old LiveData.
                updateLiveDataRegistration(0, homeModelAutoSpeedOn);


                // A null model and an unset value both reach safeUnbox as null. safeUnbox turns
                // that into false, so the tint takes the second color.
                if (homeModelAutoSpeedOn != null) {
                    // read homeModel.autoSpeedOn.getValue()
                    homeModelAutoSpeedOnGetValue = homeModelAutoSpeedOn.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(homeModel.autoSpeedOn.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHomeModelAutoSpeedOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(homeModelAutoSpeedOnGetValue);
            if((dirtyFlags & 0x15L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHomeModelAutoSpeedOnGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(homeModel.autoSpeedOn.getValue()) ? #FF6FF3CB : #FFDBE6E5
                autoSpeedButtonTintColor = Color.parseColor(androidxDatabindingViewDataBindingSafeUnboxHomeModelAutoSpeedOnGetValue ? "#FF6FF3CB" : "#FFDBE6E5");
        }
        // Runs when audioTrackReady changed, when mainModel was replaced, or on a full invalidate.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (mainModel != null) {
                    // read mainModel.audioTrackReady
                    mainModelAudioTrackReady = mainModel.audioTrackReady;
                }
                updateLiveDataRegistration(1, mainModelAudioTrackReady);


                if (mainModelAudioTrackReady != null) {
                    // read mainModel.audioTrackReady.getValue()
                    mainModelAudioTrackReadyGetValue = mainModelAudioTrackReady.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(mainModel.audioTrackReady.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReady = androidx.databinding.ViewDataBinding.safeUnbox(mainModelAudioTrackReadyGetValue);
            // Example: true becomes 1 and then compares equal to 1, giving checked true; false or
            // null becomes 0 and leaves the box unchecked.
            androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReadyInt1 = (androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReady) ? (1) : (0);
            mainModelAudioTrackReadyGetValueAndroidAttrStateCheckedMainModelAudioTrackReadyInt1 = (androidxDatabindingViewDataBindingSafeUnboxMainModelAudioTrackReadyInt1) == (1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // setImageTintList exists only from API 21, so on older devices the tint is not
            // applied at all.
            if(getBuildSdkInt() >= 21) {
                this.autoSpeedButton.setImageTintList(Converters.convertColorToColorStateList(autoSpeedButtonTintColor));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.toggleCheckBox, mainModelAudioTrackReadyGetValueAndroidAttrStateCheckedMainModelAudioTrackReadyInt1);
        }
        // Only bit 0x10 reaches this, and in this class only invalidateAll sets it. The
        // checked-change listener is therefore installed on a full rebind, not on each model or
        // value change.
        if ((dirtyFlags & 0x10L) != 0) {

            // Passing null as the plain listener means no extra callback is chained; only the
            // two-way change listener built with this binding is told about checked changes.
            CompoundButtonBindingAdapter.setListeners(this.toggleCheckBox, null, mboundView1androidCheckedAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeModel.autoSpeedOn
        flag 1 (0x2L): mainModel.audioTrackReady
        flag 2 (0x4L): homeModel
        flag 3 (0x8L): mainModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(homeModel.autoSpeedOn.getValue()) ? #FF6FF3CB : #FFDBE6E5
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(homeModel.autoSpeedOn.getValue()) ? #FF6FF3CB : #FFDBE6E5
    flag mapping end*/
}
