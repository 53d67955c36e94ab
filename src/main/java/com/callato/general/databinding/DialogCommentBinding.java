/*
 * Binds the dialog_comment tree, a LinearLayout root holding two TextViews with ids v and x. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks both views up and
 * fails fast when either is missing. No nested binding is involved, so all lookups start from the
 * dialog's root.
 */
package com.callato.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.general.R;

/**
 * Binding of dialog_comment: rate (v) and close (x).
 */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView x;

  private DialogCommentBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView v,
      @NonNull TextView x) {
    this.rootLayout = rootLayout;
    this.v = v;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added to it by hand
    // after an unattached inflate.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // v is checked before x, so a layout lacking both reports v.
    TextView v = ViewBindings.findChildViewById(rootView, R.id.v);
    if (v == null) {
      throw missing(rootView, R.id.v);
    }
    TextView x = ViewBindings.findChildViewById(rootView, R.id.x);
    if (x == null) {
      throw missing(rootView, R.id.x);
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogCommentBinding((LinearLayout) rootView, v, x);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
