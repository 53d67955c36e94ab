/*
 * Binds the layout_top title bar, a FrameLayout root holding the back ImageView and the title
 * TextView. The feedback, privacy policy and user agreement bindings reach it through bind on
 * their included top view. The inflate overloads serve a caller that inflates the bar alone. In
 * both paths bind requires both children before it builds the binding.
 */
package com.callato.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.general.R;

/**
 * Binding of layout_top, the general screens' title bar: back and title.
 */
public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private LayoutTopBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView back,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    // Lookups start from the view passed in. For an included bar this is the view found under id
    // top, so ids elsewhere on the screen are not searched.
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) {
      throw missing(rootView, R.id.back);
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw missing(rootView, R.id.title);
    }
    return new LayoutTopBinding((FrameLayout) rootView, back, title);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
