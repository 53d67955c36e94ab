/*
 * Wraps an inflated activity_feedback view tree and exposes its required children as final fields.
 * Both inflate overloads inflate the layout and pass its root to bind. A caller can also pass an
 * existing root to bind directly. bind finds each child by id and wraps the included title bar in
 * its own LayoutTopBinding. It calls the private constructor only after every lookup succeeds, so
 * a finished binding never holds a null view.
 */
package com.callato.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.general.R;
import com.callato.general.databinding.LayoutTopBinding;

/**
 * Binding of activity_feedback: title bar, the two fields and submit.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind casts the root it is given to LinearLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final Button submit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutTopBinding top,
      @NonNull EditText feedbackInput,
      @NonNull EditText contactInput,
      @NonNull Button submit) {
    this.rootLayout = rootLayout;
    this.top = top;
    this.feedbackInput = feedbackInput;
    this.contactInput = contactInput;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, so the parent only supplies layout params. The root is
   * added by hand only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Ids are checked in field order and the first missing one throws, so a layout lacking both
    // top and submit reports top.
    View topView = ViewBindings.findChildViewById(rootView, R.id.top);
    if (topView == null) {
      throw missing(rootView, R.id.top);
    }
    LayoutTopBinding top = LayoutTopBinding.bind(topView);
    EditText feedbackInput = ViewBindings.findChildViewById(rootView, R.id.feedback_input);
    if (feedbackInput == null) {
      throw missing(rootView, R.id.feedback_input);
    }
    EditText contactInput = ViewBindings.findChildViewById(rootView, R.id.contact_input);
    if (contactInput == null) {
      throw missing(rootView, R.id.contact_input);
    }
    Button submit = ViewBindings.findChildViewById(rootView, R.id.submit);
    if (submit == null) {
      throw missing(rootView, R.id.submit);
    }
    return new ActivityFeedbackBinding((LinearLayout) rootView, top, feedbackInput, contactInput, submit);
  }

  /**
   * Returns the exception for the caller to throw, naming the id by its full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
