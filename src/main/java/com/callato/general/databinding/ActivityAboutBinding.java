/*
 * View binding for the about screen. inflate builds activity_about, bind resolves each child by
 * id, and the included title bar is wrapped in its own LayoutTopBinding. appNme is the view with
 * id app_nme and versionName the one with id version_name. Lookups run in field order, and the
 * first missing id throws with its resource name.
 */
package com.callato.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.general.R;
import com.callato.general.databinding.LayoutTopBinding;

/**
 * Binding of activity_about: title bar, icon, app name and version.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView appNme;

  @NonNull
  public final TextView versionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutTopBinding top,
      @NonNull ImageView icon,
      @NonNull TextView appNme,
      @NonNull TextView versionName) {
    this.rootLayout = rootLayout;
    this.top = top;
    this.icon = icon;
    this.appNme = appNme;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The include is found as a plain View and then bound separately, so a title bar missing its
    // own children fails inside LayoutTopBinding.bind.
    View topView = ViewBindings.findChildViewById(rootView, R.id.top);
    if (topView == null) {
      throw missing(rootView, R.id.top);
    }
    // The nested binding's views are resolved before this screen's own children.
    LayoutTopBinding top = LayoutTopBinding.bind(topView);
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw missing(rootView, R.id.icon);
    }
    TextView appNme = ViewBindings.findChildViewById(rootView, R.id.app_nme);
    if (appNme == null) {
      throw missing(rootView, R.id.app_nme);
    }
    TextView versionName = ViewBindings.findChildViewById(rootView, R.id.version_name);
    if (versionName == null) {
      throw missing(rootView, R.id.version_name);
    }
    // The cast assumes activity_about's root is a LinearLayout; any other root throws
    // ClassCastException.
    return new ActivityAboutBinding((LinearLayout) rootView, top, icon, appNme, versionName);
  }

  /**
   * The message gives the id's resource name rather than its number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
