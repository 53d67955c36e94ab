/*
 * View binding for the trial prompt dialog. inflate builds dialog_try_show_video, bind finds its
 * five text views by id, and the constructor keeps them. tvTitle is the view with id tryCount,
 * tvDetail count, tvCancel back, tvSure value and tvConfirm next. Lookups run in that order, and
 * the first missing id throws with its resource name.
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
 * Binding of dialog_try_show_video: tries left and allowed, cancel, try, and watch the video.
 */
public final class DialogTryShowVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvConfirm;

  private DialogTryShowVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvTitle,
      @NonNull TextView tvDetail,
      @NonNull TextView tvCancel,
      @NonNull TextView tvSure,
      @NonNull TextView tvConfirm) {
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvDetail = tvDetail;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTryShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryShowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it afterwards, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_try_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryShowVideoBinding bind(@NonNull View rootView) {
    // Field names do not match the ids here; this line pairs tryCount with tvTitle.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tryCount);
    if (tvTitle == null) {
      throw missing(rootView, R.id.tryCount);
    }
    TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.count);
    if (tvDetail == null) {
      throw missing(rootView, R.id.count);
    }
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.back);
    if (tvCancel == null) {
      throw missing(rootView, R.id.back);
    }
    // The view with id value is stored as tvSure, and the one with id next as tvConfirm.
    TextView tvSure = ViewBindings.findChildViewById(rootView, R.id.value);
    if (tvSure == null) {
      throw missing(rootView, R.id.value);
    }
    TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.next);
    if (tvConfirm == null) {
      throw missing(rootView, R.id.next);
    }
    // The cast assumes the layout's root is a LinearLayout; any other root throws
    // ClassCastException.
    return new DialogTryShowVideoBinding((LinearLayout) rootView, tvTitle, tvDetail, tvCancel, tvSure, tvConfirm);
  }

  /**
   * The message gives the missing id's resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
