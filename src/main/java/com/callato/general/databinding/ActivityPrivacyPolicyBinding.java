/*
 * Wraps an inflated activity_privacy_policy tree. The inflate overloads inflate the layout and
 * hand its root to bind. bind finds the title bar and the content text by id and builds the
 * binding only when both exist. The title bar view is passed on to LayoutTopBinding.bind, which
 * checks its own back and title children, so a broken bar fails here too.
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
 * Binding of activity_privacy_policy: title bar and text.
 */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final TextView contentText;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutTopBinding top,
      @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.top = top;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is never added twice. It is added by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    View topView = ViewBindings.findChildViewById(rootView, R.id.top);
    if (topView == null) {
      throw missing(rootView, R.id.top);
    }
    LayoutTopBinding top = LayoutTopBinding.bind(topView);
    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.content_text);
    if (contentText == null) {
      throw missing(rootView, R.id.content_text);
    }
    // The cast runs after all lookups succeed, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-view error.
    return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, top, contentText);
  }

  /**
   * Built rather than thrown here, so each check reads as throw missing(...). The message gives
   * the id's full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
