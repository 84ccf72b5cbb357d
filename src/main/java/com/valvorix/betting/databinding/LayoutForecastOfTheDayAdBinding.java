/*
 * Wraps the forecast ad layout, rooted at a ConstraintLayout, exposing its logo, disclaimer image,
 * title and a separate click-area view. Only bind is offered here, so the view must be inflated
 * elsewhere and passed in. bind looks up each required child once and throws when any is absent,
 * so all fields are set once construction succeeds.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutForecastOfTheDayAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdLogo;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final ConstraintLayout ltAdContainer;

  @NonNull
  public final TextView txtAdTitle;

  @NonNull
  public final View viClickArea;

  private LayoutForecastOfTheDayAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdLogo, @NonNull ImageView imgDisclaimer,
      @NonNull ConstraintLayout ltAdContainer, @NonNull TextView txtAdTitle,
      @NonNull View viClickArea) {
    this.rootView = rootView;
    this.imgAdLogo = imgAdLogo;
    this.imgDisclaimer = imgDisclaimer;
    this.ltAdContainer = ltAdContainer;
    this.txtAdTitle = txtAdTitle;
    this.viClickArea = viClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForecastOfTheDayAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAdLogo;
      ImageView imgAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      // The container and the root are one object, obtained by cast because the child search does
      // not return the root itself.
      ConstraintLayout ltAdContainer = (ConstraintLayout) rootView;

      id = R.id.txtAdTitle;
      TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      id = R.id.viClickArea;
      View viClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viClickArea == null) {
        break missingId;
      }

      return new LayoutForecastOfTheDayAdBinding((ConstraintLayout) rootView, imgAdLogo,
          imgDisclaimer, ltAdContainer, txtAdTitle, viClickArea);
    }
    // This is reached only through a break, so id is the first required child that was not found;
    // it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
