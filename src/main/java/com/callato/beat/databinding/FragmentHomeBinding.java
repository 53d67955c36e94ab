/*
 * Declares the home screen's data binding: seventeen non-null view references set once by the
 * constructor, plus the HomeModel and MainModel variables. A generated subclass stores and
 * observes those variables. Callers assign both models through the abstract setters and let the
 * binding framework refresh the views as the models' LiveData changes. Which view lands in which
 * field is decided by the subclass's slot order, not by matching names.
 */
package com.callato.beat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.callato.beat.ui.model.HomeModel;
import com.callato.beat.ui.model.MainModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton autoSpeedButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ComposeView previewView;

  @NonNull
  public final TextView filesText;

  @NonNull
  public final CheckBox toggleCheckBox;

  @NonNull
  public final ImageButton saveBeatButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView timbreText;

  @NonNull
  public final ImageButton timingButton;

  @NonNull
  public final ImageView timingOffIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView voiceText;

  /**
   * Holds the last model passed to setHomeModel, possibly null. The subclass reads it at the start
   * of each binding pass, not when it is assigned.
   */
  public HomeModel mHomeModel;

  public MainModel mMainModel;

  public FragmentHomeBinding(Object _bindingComponent, View _root,
      ImageButton autoSpeedButton, Button actionButton, TextView titleText, TextView subtitleText,
      LinearLayout panelLayout, ComposeView previewView, TextView filesText,
      CheckBox toggleCheckBox, ImageButton saveBeatButton, ImageView leftIcon, ImageView rightIcon,
      TextView timbreText, ImageButton timingButton, ImageView timingOffIcon, LinearLayout footerLayout,
      TextView labelText, TextView voiceText) {
    // 2 is the number of observed LiveData fields: homeModel.autoSpeedOn and
    // mainModel.audioTrackReady.
    super(_bindingComponent, _root, 2);
    this.autoSpeedButton = autoSpeedButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panelLayout = panelLayout;
    this.previewView = previewView;
    this.filesText = filesText;
    this.toggleCheckBox = toggleCheckBox;
    this.saveBeatButton = saveBeatButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.timbreText = timbreText;
    this.timingButton = timingButton;
    this.timingOffIcon = timingOffIcon;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.voiceText = voiceText;
  }

  /**
   * In the subclass, a null model makes the next pass treat its LiveData value as false.
   */
  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  public abstract void setMainModel(@Nullable MainModel mainModel);
}
