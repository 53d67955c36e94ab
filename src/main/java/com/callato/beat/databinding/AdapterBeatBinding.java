/*
 * View binding for one cell of the rhythm pattern grid. inflate builds adapter_beat, bind finds
 * the image and the check box by id, and the constructor keeps them for the adapter. Every lookup
 * is required, so a layout that lacks one of the ids fails in bind rather than at first use.
 */
package com.callato.beat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.beat.R;

/**
 * Binding of adapter_beat: a rhythm pattern's picture over its check box.
 */
public final class AdapterBeatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox checkBox;

  private AdapterBeatBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView image,
      @NonNull CheckBox checkBox) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterBeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so its layout params still come from parent. It is
    // added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.adapter_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBeatBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants for the id.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw missing(rootView, R.id.image);
    }
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.cb);
    if (checkBox == null) {
      throw missing(rootView, R.id.cb);
    }
    // The cast holds only while the layout's root is a FrameLayout; any other root type throws
    // ClassCastException here.
    return new AdapterBeatBinding((FrameLayout) rootView, image, checkBox);
  }

  /**
   * The message names the missing id by its resource name, not its number, so the absent view can
   * be found in the layout.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
