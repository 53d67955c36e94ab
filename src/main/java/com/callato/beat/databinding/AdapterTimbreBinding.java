/*
 * Wraps an already inflated timbre list item and checks that its root contains the checkbox with
 * id cb. bind works on a view that exists before the binding does, rather than inflating one.
 */
package com.callato.beat.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callato.beat.R;

public final class AdapterTimbreBinding implements ViewBinding {

  /** The root view of this view binding. */
  @NonNull
  public final ConstraintLayout rootLayout; // androidx.constraintlayout.widget.ConstraintLayout

  public final CheckBox checkBox; // android.widget.CheckBox

  public AdapterTimbreBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox checkBox
  ) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
  }

  /** The constraintlayout of this binding as a ViewBinding. */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterTimbreBinding bind(@NonNull View rootView) {
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.cb);
    if (checkBox == null) {
      // A missing cb view is reported here by its resource name, instead of surfacing as a null
      // reference later when the checkbox is used.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cb));
    }
    // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new AdapterTimbreBinding((ConstraintLayout) rootView, checkBox);
  }

}
