/*
 * Inflates the launch layout and exposes its root LinearLayout and the FrameLayout found by
 * R.id.splash_container. inflate fails at once when that child is absent, rather than returning a
 * binding with a null frame.
 */
package com.callato.beat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callato.beat.R;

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

  @NonNull
  public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root
    // unattached, so the caller must add getRoot() to a window or parent itself.
    View root = inflater.inflate(R.layout.activity_open, null, false);
    FrameLayout contentFrame = ViewBindings.findChildViewById(root, R.id.splash_container);
    if (contentFrame == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.splash_container));
    }
    // The cast requires the layout's root element to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityOpenBinding((LinearLayout) root, contentFrame);
  }

}
