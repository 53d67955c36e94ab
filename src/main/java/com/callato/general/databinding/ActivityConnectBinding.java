/*
 * View binding for the contact screen. inflate builds activity_connect, and bind resolves the
 * included title bar into its own LayoutTopBinding and finds the mail text view. A missing id
 * throws during bind with that id's resource name.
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
import com.callato.general.databinding.LayoutTopBinding;

/**
 * Binding of activity_connect: title bar and mail.
 */
public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final TextView mail;

  private ActivityConnectBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutTopBinding top,
      @NonNull TextView mail) {
    this.rootLayout = rootLayout;
    this.top = top;
    this.mail = mail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it afterwards, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // The include is looked up as a plain View, then bound separately, so a fault inside the title
    // bar surfaces in LayoutTopBinding.bind.
    View topView = ViewBindings.findChildViewById(rootView, R.id.top);
    if (topView == null) {
      throw missing(rootView, R.id.top);
    }
    LayoutTopBinding top = LayoutTopBinding.bind(topView);
    TextView mail = ViewBindings.findChildViewById(rootView, R.id.mail);
    if (mail == null) {
      throw missing(rootView, R.id.mail);
    }
    // The cast assumes activity_connect's root is a LinearLayout; any other root throws
    // ClassCastException.
    return new ActivityConnectBinding((LinearLayout) rootView, top, mail);
  }

  /**
   * The message names the missing id by its resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
