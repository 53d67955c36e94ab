/*
 * View binding for the beat dialog. inflate builds dialog_beat, bind looks up each child by id,
 * and the constructor keeps them so the dialog reads views through fields. Field names differ from
 * the ids: imgDelete is the back view, imgPlay the next view and vad the ad view. A missing id
 * throws during bind, naming that id.
 */
package com.callato.beat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.beat.R;
import com.callato.beat.view.PickerView;

/**
 * Binding of dialog_beat: the pattern grid, the beat count and note value wheels, cancel, confirm and the ad badge.
 */
public final class DialogBeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PickerView wheelBeat;

  @NonNull
  public final PickerView wheelJie;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView vad;

  private DialogBeatBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull PickerView wheelBeat,
      @NonNull PickerView wheelJie,
      @NonNull ImageView imgDelete,
      @NonNull ImageView imgPlay,
      @NonNull ImageView vad) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.wheelBeat = wheelBeat;
    this.wheelJie = wheelJie;
    this.imgDelete = imgDelete;
    this.imgPlay = imgPlay;
    this.vad = vad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeatBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first missing id, so only that one is reported.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw missing(rootView, R.id.recyclerView);
    }
    PickerView wheelBeat = ViewBindings.findChildViewById(rootView, R.id.wheel_beat);
    if (wheelBeat == null) {
      throw missing(rootView, R.id.wheel_beat);
    }
    PickerView wheelJie = ViewBindings.findChildViewById(rootView, R.id.wheel_jie);
    if (wheelJie == null) {
      throw missing(rootView, R.id.wheel_jie);
    }
    // The view with id back is stored as imgDelete.
    ImageView imgDelete = ViewBindings.findChildViewById(rootView, R.id.back);
    if (imgDelete == null) {
      throw missing(rootView, R.id.back);
    }
    // The view with id next is stored as imgPlay.
    ImageView imgPlay = ViewBindings.findChildViewById(rootView, R.id.next);
    if (imgPlay == null) {
      throw missing(rootView, R.id.next);
    }
    ImageView vad = ViewBindings.findChildViewById(rootView, R.id.ad);
    if (vad == null) {
      throw missing(rootView, R.id.ad);
    }
    // The cast assumes dialog_beat's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new DialogBeatBinding((LinearLayout) rootView, recyclerView, wheelBeat, wheelJie, imgDelete, imgPlay, vad);
  }

  /**
   * The message gives the id's resource name rather than its number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
