package com.callato.beat.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root ConstraintLayout and its check box. getRoot always returns rootLayout.
 */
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

}
