/*
 * View binding for the timbre dialog. inflate builds dialog_timbre, bind finds the grid and two
 * text buttons by id, and the constructor keeps them for the dialog. btnCancel is the view with id
 * back and btnConfirm the one with id next. Lookups run in field order, and the first missing id
 * throws with its resource name.
 */
package com.callato.beat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callato.beat.R;

/**
 * Binding of dialog_timbre: the timbre grid, cancel and confirm.
 */
public final class DialogTimbreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  private DialogTimbreBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTimbreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimbreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimbreBinding bind(@NonNull View rootView) {
    // The grid is found by id and bound as a RecyclerView.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw missing(rootView, R.id.recyclerView);
    }
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.back);
    if (btnCancel == null) {
      throw missing(rootView, R.id.back);
    }
    // The view with id next becomes btnConfirm.
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.next);
    if (btnConfirm == null) {
      throw missing(rootView, R.id.next);
    }
    // The cast assumes dialog_timbre's root is a LinearLayout; any other root throws
    // ClassCastException.
    return new DialogTimbreBinding((LinearLayout) rootView, recyclerView, btnCancel, btnConfirm);
  }

  /**
   * The message gives the id's resource name rather than its number.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
