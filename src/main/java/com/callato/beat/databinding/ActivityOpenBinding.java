package com.callato.beat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root LinearLayout and its content frame. getRoot always returns rootLayout.
 */
public final class ActivityOpenBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final LinearLayout rootLayout; // android.widget.LinearLayout

  public final FrameLayout contentFrame; // android.widget.FrameLayout

  public ActivityOpenBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout contentFrame
  ) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  /** The linearlayout of this binding as a ViewBinding. */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
