package com.callato.beat.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.callato.beat.view.BpmView;

/**
 * Holds the root RelativeLayout and its BpmView. getRoot always returns rootLayout.
 */
public final class FragmentBpmBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final RelativeLayout rootLayout; // android.widget.RelativeLayout

  public final BpmView bpmView; // com.callato.beat.view.BpmView

  public FragmentBpmBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull BpmView bpmView
  ) {
    this.rootLayout = rootLayout;
    this.bpmView = bpmView;
  }

  /** The relativelayout of this binding as a ViewBinding. */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
