/*
 * Gathers one LinearLayout and three switches under a NestedScrollView root into a holder of
 * public final fields. Each id is checked in order, and bind fails with the name of the first one
 * missing.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentForecastNotificationSettingsBinding implements ViewBinding {
  /**
   * A NestedScrollView hosts a single direct child, so the four bound views sit inside that child,
   * and findChildViewById searches through it to reach them.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llNotificationsOn;

  /**
   * SwitchCompat keeps its own checked state: isChecked reads the current setting, and calling
   * setChecked from code also fires any attached change listener.
   */
  @NonNull
  public final SwitchCompat scAtBetResult;

  @NonNull
  public final SwitchCompat scNewBets;

  @NonNull
  public final SwitchCompat scNewComment;

  private FragmentForecastNotificationSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llNotificationsOn, @NonNull SwitchCompat scAtBetResult,
      @NonNull SwitchCompat scNewBets, @NonNull SwitchCompat scNewComment) {
    this.rootView = rootView;
    this.llNotificationsOn = llNotificationsOn;
    this.scAtBetResult = scAtBetResult;
    this.scNewBets = scNewBets;
    this.scNewComment = scNewComment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to NestedScrollView only after all four lookups pass, so a wrong root type
   * throws ClassCastException only for an otherwise complete layout.
   */
  @NonNull
  public static FragmentForecastNotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.llNotificationsOn;
      LinearLayout llNotificationsOn = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationsOn == null) {
        break missingId;
      }

      id = R.id.scAtBetResult;
      SwitchCompat scAtBetResult = ViewBindings.findChildViewById(rootView, id);
      if (scAtBetResult == null) {
        break missingId;
      }

      id = R.id.scNewBets;
      SwitchCompat scNewBets = ViewBindings.findChildViewById(rootView, id);
      if (scNewBets == null) {
        break missingId;
      }

      id = R.id.scNewComment;
      SwitchCompat scNewComment = ViewBindings.findChildViewById(rootView, id);
      if (scNewComment == null) {
        break missingId;
      }

      return new FragmentForecastNotificationSettingsBinding((NestedScrollView) rootView,
          llNotificationsOn, scAtBetResult, scNewBets, scNewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
