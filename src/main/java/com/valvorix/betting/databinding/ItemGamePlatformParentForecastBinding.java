package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.BetsFormView;

/**
 * Holds the views of item_game_platform_parent_forecast: a forecast of a game with its author and the
 * area that opens its answers. clRoot is the same ConstraintLayout that getRoot() returns.
 */
public final class ItemGamePlatformParentForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainerChildForecast;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final BetsFormView fvBetsStatistics;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtComplaintForecast;

  @NonNull
  public final TextView txtMatch;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrediction;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtTime;

  private ItemGamePlatformParentForecastBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainerChildForecast, @NonNull ConstraintLayout clRoot, @NonNull BetsFormView fvBetsStatistics, @NonNull ImageView imgAvatar, @NonNull ImageView imgEdit, @NonNull TextView txtComplaintForecast, @NonNull TextView txtMatch, @NonNull TextView txtName, @NonNull TextView txtPrediction, @NonNull TextView txtRoi, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.clContainerChildForecast = clContainerChildForecast;
    this.clRoot = clRoot;
    this.fvBetsStatistics = fvBetsStatistics;
    this.imgAvatar = imgAvatar;
    this.imgEdit = imgEdit;
    this.txtComplaintForecast = txtComplaintForecast;
    this.txtMatch = txtMatch;
    this.txtName = txtName;
    this.txtPrediction = txtPrediction;
    this.txtRoi = txtRoi;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformParentForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_parent_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformParentForecastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clContainerChildForecast;
      ConstraintLayout clContainerChildForecast = ViewBindings.findChildViewById(rootView, id);
      if (clContainerChildForecast == null) {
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

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.txtComplaintForecast;
      TextView txtComplaintForecast = ViewBindings.findChildViewById(rootView, id);
      if (txtComplaintForecast == null) {
        break missingId;
      }

      id = R.id.txtMatch;
      TextView txtMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrediction;
      TextView txtPrediction = ViewBindings.findChildViewById(rootView, id);
      if (txtPrediction == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ItemGamePlatformParentForecastBinding((ConstraintLayout) rootView, clContainerChildForecast, clRoot, fvBetsStatistics, imgAvatar, imgEdit, txtComplaintForecast, txtMatch, txtName, txtPrediction, txtRoi, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
