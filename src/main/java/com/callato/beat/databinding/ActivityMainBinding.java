/*
 * Holds non-null references to the main screen's fragment container, bottom navigation bar and
 * Compose host view. A data-binding subclass finds these views and passes them to the constructor.
 */
package com.callato.beat.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ComposeView composeView;

  public ActivityMainBinding(Object _bindingComponent, View _root,
      FrameLayout fragmentContainer, BottomNavigationView bottomNav, ComposeView composeView) {
    // The 0 tells the base binding that this layout has no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.fragmentContainer = fragmentContainer;
    this.bottomNav = bottomNav;
    this.composeView = composeView;
  }
}
