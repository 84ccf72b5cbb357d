/*
 * Binds a ScrollView-rooted form screen with a reset button, a BetsFormView, an avatar image, an
 * included input layout, four text views and a plain View. bind searches the nine IDs in field
 * order and throws a NullPointerException naming the first one not found. It wraps the included
 * input in ItemScoreGamePlatformBinding as soon as that view is found. Only when every lookup
 * succeeds are the root cast and the instance built.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.BetsFormView;

public final class FragmentModerateGameForecastBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final BetsFormView fvBetsStatistics;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Holds the nested binding for the included view with ID incInput, not the included view itself.
   */
  @NonNull
  public final ItemScoreGamePlatformBinding incInput;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtRoiValue;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed as a plain View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View vProfileClickArea;

  private FragmentModerateGameForecastBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnReset, @NonNull BetsFormView fvBetsStatistics,
      @NonNull ImageView imgAvatar, @NonNull ItemScoreGamePlatformBinding incInput,
      @NonNull TextView txtName, @NonNull TextView txtRoi, @NonNull TextView txtRoiValue,
      @NonNull TextView txtTime, @NonNull View vProfileClickArea) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.fvBetsStatistics = fvBetsStatistics;
    this.imgAvatar = imgAvatar;
    this.incInput = incInput;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtRoiValue = txtRoiValue;
    this.txtTime = txtTime;
    this.vProfileClickArea = vProfileClickArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModerateGameForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.fvBetsStatistics;
      BetsFormView fvBetsStatistics = ViewBindings.findChildViewById(rootView, id);
      if (fvBetsStatistics == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.incInput;
      // Searched as a plain View and handed, once non-null, to ItemScoreGamePlatformBinding.bind;
      // txtName and the later views are searched only after that.
      View incInput = ViewBindings.findChildViewById(rootView, id);
      if (incInput == null) {
        break missingId;
      }
      ItemScoreGamePlatformBinding binding_incInput = ItemScoreGamePlatformBinding.bind(incInput);

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtRoiValue;
      TextView txtRoiValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRoiValue == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Last of the nine checks. For example, if only txtTime and vProfileClickArea are absent, id
      // stops at R.id.txtTime and that is the name reported.
      id = R.id.vProfileClickArea;
      View vProfileClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vProfileClickArea == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ScrollView, even with all nine children
      // present.
      return new FragmentModerateGameForecastBinding((ScrollView) rootView, btnReset,
          fvBetsStatistics, imgAvatar, binding_incInput, txtName, txtRoi, txtRoiValue, txtTime,
          vProfileClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
