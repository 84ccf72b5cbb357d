/*
 * Binds the row layout item_game_platform_child_forecast to typed fields. The layout is a
 * ConstraintLayout root with a BetsFormView, two ImageViews, seven TextViews and two plain Views.
 * inflate creates the root without attaching it and passes it to bind. bind casts the root,
 * resolves each child by id in a fixed order and then calls the private constructor to store the
 * references. Construction stops at the first absent child with a NullPointerException naming its
 * id, so a returned binding holds a found view in each child field.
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

public final class ItemGamePlatformChildForecastBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clRoot, since bind uses the one root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final BetsFormView fvBetsStatistics;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgEdit;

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
  public final View vDivider;

  @NonNull
  public final View vProfileClickArea;

  /**
   * It is private and only bind in this class calls it; it assigns every argument as given, with
   * no checks.
   */
  private ItemGamePlatformChildForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull BetsFormView fvBetsStatistics,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgEdit, @NonNull TextView txtComplaintBet,
      @NonNull TextView txtMatch, @NonNull TextView txtName, @NonNull TextView txtPrediction,
      @NonNull TextView txtRoi, @NonNull TextView txtRoiValue, @NonNull TextView txtTime,
      @NonNull View vDivider, @NonNull View vProfileClickArea) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fvBetsStatistics = fvBetsStatistics;
    this.imgAvatar = imgAvatar;
    this.imgEdit = imgEdit;
    this.txtComplaintBet = txtComplaintBet;
    this.txtMatch = txtMatch;
    this.txtName = txtName;
    this.txtPrediction = txtPrediction;
    this.txtRoi = txtRoi;
    this.txtRoiValue = txtRoiValue;
    this.txtTime = txtTime;
    this.vDivider = vDivider;
    this.vProfileClickArea = vProfileClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true. The root is inflated
   * unattached so the returned view is the ConstraintLayout, and it is added by hand if asked.
   */
  @NonNull
  public static ItemGamePlatformChildForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_child_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root; since the cast is the first step inside the block, a wrong root
   * class throws ClassCastException before any child is looked up.
   */
  @NonNull
  public static ItemGamePlatformChildForecastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before every lookup so that a break leaves it naming the view that was not
      // found.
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // vProfileClickArea is typed as a plain View, so any view class with that id passes; only
      // its presence is checked.
      id = R.id.vProfileClickArea;
      View vProfileClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vProfileClickArea == null) {
        break missingId;
      }

      // The root appears twice in the call, as rootView and as clRoot, so both fields hold the
      // same object.
      return new ItemGamePlatformChildForecastBinding((ConstraintLayout) rootView, clRoot,
          fvBetsStatistics, imgAvatar, imgEdit, txtComplaintBet, txtMatch, txtName, txtPrediction,
          txtRoi, txtRoiValue, txtTime, vDivider, vProfileClickArea);
    }
    // Example: if txtRoiValue is missing after txtRoi was found, id equals R.id.txtRoiValue at the
    // break, and the message ends with its name in the form package:id/txtRoiValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
