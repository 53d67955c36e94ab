/*
 * Binds the dialog_privacy tree: a LinearLayout root holding the pr text, buttons but1 and but2,
 * and the views type0 and type1. The inflate overloads inflate the layout and call bind. bind
 * resolves all five ids before building the binding, so every field is set and non-null once
 * construction finishes.
 */
package com.callato.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.general.R;

/**
 * Binding of dialog_privacy: the consent text, refuse, agree, and the first and second prompts.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView pr;

  @NonNull
  public final Button but1;

  @NonNull
  public final Button but2;

  /**
   * type0 is typed as a LinearLayout and type1 as a TextView. Each lookup's result is cast to its
   * field's type, so changing a view's type in the layout throws ClassCastException until its
   * field changes too.
   */
  @NonNull
  public final LinearLayout type0;

  @NonNull
  public final TextView type1;

  private DialogPrivacyBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView pr,
      @NonNull Button but1,
      @NonNull Button but2,
      @NonNull LinearLayout type0,
      @NonNull TextView type1) {
    this.rootLayout = rootLayout;
    this.pr = pr;
    this.but1 = but1;
    this.but2 = but2;
    this.type0 = type0;
    this.type1 = type1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true; a null
    // parent then fails.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Checked in order pr, but1, but2, type0, type1; the first missing id throws
    // NullPointerException naming it.
    TextView pr = ViewBindings.findChildViewById(rootView, R.id.pr);
    if (pr == null) {
      throw missing(rootView, R.id.pr);
    }
    Button but1 = ViewBindings.findChildViewById(rootView, R.id.but1);
    if (but1 == null) {
      throw missing(rootView, R.id.but1);
    }
    Button but2 = ViewBindings.findChildViewById(rootView, R.id.but2);
    if (but2 == null) {
      throw missing(rootView, R.id.but2);
    }
    LinearLayout type0 = ViewBindings.findChildViewById(rootView, R.id.type0);
    if (type0 == null) {
      throw missing(rootView, R.id.type0);
    }
    TextView type1 = ViewBindings.findChildViewById(rootView, R.id.type1);
    if (type1 == null) {
      throw missing(rootView, R.id.type1);
    }
    return new DialogPrivacyBinding((LinearLayout) rootView, pr, but1, but2, type0, type1);
  }

  /**
   * Returns, not throws, the exception; its message carries the id's full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
