/*
 * Gives typed access to the item_daily_prize layout: a MaterialCardView root with nine required
 * descendants, namely a ConstraintLayout, two ImageViews, four TextViews and two plain Views.
 * inflate creates the view and delegates to bind. bind resolves the children by ID in a fixed
 * order and builds the binding only when none is missing.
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

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemDailyPrizeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Although it is named clRoot, this field is a descendant found by ID, not the binding root;
   * getRoot() returns the MaterialCardView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgAvailable;

  @NonNull
  public final ImageView imgViewer;

  @NonNull
  public final TextView txtBonusName;

  @NonNull
  public final TextView txtBonusValue;

  @NonNull
  public final TextView txtDayNumber;

  @NonNull
  public final TextView txtGetBonus;

  /**
   * This field is typed as plain View, so any widget with this ID passes bind.
   */
  @NonNull
  public final View viBonusDisabled;

  @NonNull
  public final View viGetBonusClickArea;

  private ItemDailyPrizeBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgAvailable,
      @NonNull ImageView imgViewer, @NonNull TextView txtBonusName, @NonNull TextView txtBonusValue,
      @NonNull TextView txtDayNumber, @NonNull TextView txtGetBonus,
      @NonNull View viBonusDisabled, @NonNull View viGetBonusClickArea) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgAvailable = imgAvailable;
    this.imgViewer = imgViewer;
    this.txtBonusName = txtBonusName;
    this.txtBonusValue = txtBonusValue;
    this.txtDayNumber = txtDayNumber;
    this.txtGetBonus = txtGetBonus;
    this.viBonusDisabled = viBonusDisabled;
    this.viGetBonusClickArea = viGetBonusClickArea;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached with parent's layout params. The addView below attaches it
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyPrizeBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the first lookup. If the card lacks the inner ConstraintLayout, the error names
      // clRoot no matter which other children are also absent.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.imgAvailable;
      ImageView imgAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailable == null) {
        break missingId;
      }

      id = R.id.imgViewer;
      ImageView imgViewer = ViewBindings.findChildViewById(rootView, id);
      if (imgViewer == null) {
        break missingId;
      }

      id = R.id.txtBonusName;
      TextView txtBonusName = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusName == null) {
        break missingId;
      }

      id = R.id.txtBonusValue;
      TextView txtBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusValue == null) {
        break missingId;
      }

      id = R.id.txtDayNumber;
      TextView txtDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDayNumber == null) {
        break missingId;
      }

      id = R.id.txtGetBonus;
      TextView txtGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtGetBonus == null) {
        break missingId;
      }

      id = R.id.viBonusDisabled;
      View viBonusDisabled = ViewBindings.findChildViewById(rootView, id);
      if (viBonusDisabled == null) {
        break missingId;
      }

      id = R.id.viGetBonusClickArea;
      // This is the last check. Only if every earlier lookup succeeded can viGetBonusClickArea be
      // the reported ID.
      View viGetBonusClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viGetBonusClickArea == null) {
        break missingId;
      }

      // The MaterialCardView cast comes after all nine lookups, so missing children are reported
      // before a wrong root type.
      return new ItemDailyPrizeBinding((MaterialCardView) rootView, clRoot, imgAvailable, imgViewer,
          txtBonusName, txtBonusValue, txtDayNumber, txtGetBonus, viBonusDisabled,
          viGetBonusClickArea);
    }
    // id holds the failing lookup. For example, if txtDayNumber were missing, the lookups from
    // clRoot through txtBonusValue succeeded first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
