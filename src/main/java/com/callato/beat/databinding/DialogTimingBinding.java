/*
 * View binding for the timing dialog. inflate builds dialog_timing, bind finds the two picker
 * wheels and two text buttons by id, and the constructor keeps them. pickerMinute is the view with
 * id picker1, pickerSecond the one with id picker2, btnCancel back and btnConfirm next. Lookups
 * run in that order, and the first missing id throws with its resource name.
 */
package com.callato.beat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.beat.R;
import com.callato.beat.view.PickerView;

/**
 * Binding of dialog_timing: the minute and second wheels, cancel and confirm.
 */
public final class DialogTimingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PickerView pickerMinute;

  @NonNull
  public final PickerView pickerSecond;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogTimingBinding(@NonNull LinearLayout rootLayout,
      @NonNull PickerView pickerMinute,
      @NonNull PickerView pickerSecond,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootLayout = rootLayout;
    this.pickerMinute = pickerMinute;
    this.pickerSecond = pickerSecond;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimingBinding bind(@NonNull View rootView) {
    // picker1 feeds the minute field; swapping the ids in the layout would swap minutes and
    // seconds on screen.
    PickerView pickerMinute = ViewBindings.findChildViewById(rootView, R.id.picker1);
    if (pickerMinute == null) {
      throw missing(rootView, R.id.picker1);
    }
    // picker2 feeds the second field.
    PickerView pickerSecond = ViewBindings.findChildViewById(rootView, R.id.picker2);
    if (pickerSecond == null) {
      throw missing(rootView, R.id.picker2);
    }
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.back);
    if (btnCancel == null) {
      throw missing(rootView, R.id.back);
    }
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.next);
    if (btnConfirm == null) {
      throw missing(rootView, R.id.next);
    }
    // The cast assumes dialog_timing's root is a LinearLayout; any other root throws
    // ClassCastException.
    return new DialogTimingBinding((LinearLayout) rootView, pickerMinute, pickerSecond, btnCancel, btnConfirm);
  }

  /**
   * The message gives the missing id's resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
