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
  public final ImageButton backButton;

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
  public final TextView durationText;

  @NonNull
  public final CheckBox toggleCheckBox;

  @NonNull
  public final ImageButton increaseButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView bpmText;

  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageView tempoIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Set through setHomeModel and may be null. A null model makes the bound views fall back to
   * their unset-value defaults.
   */
  public HomeModel mHomeModel;

  public MainModel mMainModel;

  public FragmentHomeBinding(Object _bindingComponent, View _root,
      ImageButton backButton, Button actionButton, TextView titleText, TextView subtitleText,
      LinearLayout panelLayout, ComposeView previewView, TextView durationText,
      CheckBox toggleCheckBox, ImageButton increaseButton, ImageView leftIcon, ImageView rightIcon,
      TextView bpmText, ImageButton decreaseButton, ImageView tempoIcon, LinearLayout footerLayout,
      TextView labelText, TextView valueText) {
    // 2 is the number of observed LiveData fields: homeModel.showTutorial and
    // mainModel.audioTrackReady.
    super(_bindingComponent, _root, 2);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.panelLayout = panelLayout;
    this.previewView = previewView;
    this.durationText = durationText;
    this.toggleCheckBox = toggleCheckBox;
    this.increaseButton = increaseButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bpmText = bpmText;
    this.decreaseButton = decreaseButton;
    this.tempoIcon = tempoIcon;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  /**
   * Implementations mark this model dirty and schedule a rebind, so views update on the next
   * binding pass, not immediately.
   */
  public abstract void setHomeModel(@Nullable HomeModel homeModel);

  public abstract void setMainModel(@Nullable MainModel mainModel);
}
