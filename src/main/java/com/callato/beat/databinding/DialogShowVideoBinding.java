/*
 * View binding for the video prompt dialog. inflate builds dialog_show_video, bind finds its two
 * text views by id, and the constructor keeps them. tvCancel is the view with id back and tvSure
 * the one with id next. A missing id throws during bind.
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

/**
 * Binding of dialog_show_video: cancel, and watch the video.
 */
public final class DialogShowVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogShowVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootLayout = rootLayout;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it afterwards, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowVideoBinding bind(@NonNull View rootView) {
    // The lookup fails if back exists but is not a TextView.
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.back);
    if (tvCancel == null) {
      throw missing(rootView, R.id.back);
    }
    TextView tvSure = ViewBindings.findChildViewById(rootView, R.id.next);
    if (tvSure == null) {
      throw missing(rootView, R.id.next);
    }
    // The cast assumes the layout's root is a LinearLayout.
    return new DialogShowVideoBinding((LinearLayout) rootView, tvCancel, tvSure);
  }

  /**
   * The message gives the missing id's resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
