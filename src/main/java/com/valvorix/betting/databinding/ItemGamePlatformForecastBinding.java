/*
 * Binds the item_game_platform_forecast layout, a ConstraintLayout holding a BetsFormView, two
 * ImageViews, eight TextViews and two plain Views, and exposes each one as a final field. inflate
 * creates the tree and delegates to bind. bind looks up all thirteen children in a fixed order. It
 * then either builds the binding in one constructor call or throws on the first ID it cannot find.
 * No state is cached or shared between instances, so each call to bind performs a fresh search.
 */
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

public final class ItemGamePlatformForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetsFormView fvBetsStatistics;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtAnswerBet;

  @NonNull
  public final TextView txtComplaintBet;

  @NonNull
  public final TextView txtMatch;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrediction;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtRoiValue;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View vProfileClickArea;

  @NonNull
  public final View vTopDivider;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under the
   * same root.
   */
  private ItemGamePlatformForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetsFormView fvBetsStatistics, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgEdit, @NonNull TextView txtAnswerBet, @NonNull TextView txtComplaintBet,
      @NonNull TextView txtMatch, @NonNull TextView txtName, @NonNull TextView txtPrediction,
      @NonNull TextView txtRoi, @NonNull TextView txtRoiValue, @NonNull TextView txtTime,
      @NonNull View vProfileClickArea, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.fvBetsStatistics = fvBetsStatistics;
    this.imgAvatar = imgAvatar;
    this.imgEdit = imgEdit;
    this.txtAnswerBet = txtAnswerBet;
    this.txtComplaintBet = txtComplaintBet;
    this.txtMatch = txtMatch;
    this.txtName = txtName;
    this.txtPrediction = txtPrediction;
    this.txtRoi = txtRoi;
    this.txtRoiValue = txtRoiValue;
    this.txtTime = txtTime;
    this.vProfileClickArea = vProfileClickArea;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout itself, not the parent, is returned and bound.
    // The parent still provides layout parameters for it.
    View root = inflater.inflate(R.layout.item_game_platform_forecast, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Each step stores the ID before its lookup, so after a break, id still holds the ID that
    // failed. The order below decides which name is reported when several views are absent. For
    // example, if both imgAvatar and txtTime are missing, the message names imgAvatar.
    missingId: {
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

      id = R.id.txtAnswerBet;
      TextView txtAnswerBet = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerBet == null) {
        break missingId;
      }

      id = R.id.txtComplaintBet;
      TextView txtComplaintBet = ViewBindings.findChildViewById(rootView, id);
      if (txtComplaintBet == null) {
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

      id = R.id.vProfileClickArea;
      View vProfileClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vProfileClickArea == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all thirteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new ItemGamePlatformForecastBinding((ConstraintLayout) rootView, fvBetsStatistics,
          imgAvatar, imgEdit, txtAnswerBet, txtComplaintBet, txtMatch, txtName, txtPrediction,
          txtRoi, txtRoiValue, txtTime, vProfileClickArea, vTopDivider);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
