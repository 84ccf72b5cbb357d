/*
 * Binds a finished-match row from item_sport_match_ended, which nests three smaller bindings. bind
 * finds each included layout by id and passes that subtree to ItemBandAdBinding.bind or
 * ItemMatchCenterSportMatchLineBinding.bind, so the header and both team lines expose their own
 * typed fields. The away and home lines are two instances of the same binding class. The other
 * children are plain views held directly, and ltContainer is the root itself. Lookups run in a
 * fixed order and stop at the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemSportMatchEndedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBetsCount;

  /**
   * This is a nested binding over the included subtree; its views are reached through its own
   * fields, and ltAdHeader.getRoot() returns the included root.
   */
  @NonNull
  public final ItemBandAdBinding ltAdHeader;

  @NonNull
  public final ItemMatchCenterSportMatchLineBinding ltAwayTeam;

  /**
   * This is the same LinearLayout that getRoot returns, because bind casts the root into it.
   */
  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final ItemMatchCenterSportMatchLineBinding ltHomeTeam;

  @NonNull
  public final TextView txtBetsCount;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vDivider;

  private ItemSportMatchEndedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBetsCount, @NonNull ItemBandAdBinding ltAdHeader,
      @NonNull ItemMatchCenterSportMatchLineBinding ltAwayTeam,
      @NonNull LinearLayout ltContainer, @NonNull ItemMatchCenterSportMatchLineBinding ltHomeTeam,
      @NonNull TextView txtBetsCount, @NonNull TextView txtTime, @NonNull View vBottomDivider,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgBetsCount = imgBetsCount;
    this.ltAdHeader = ltAdHeader;
    this.ltAwayTeam = ltAwayTeam;
    this.ltContainer = ltContainer;
    this.ltHomeTeam = ltHomeTeam;
    this.txtBetsCount = txtBetsCount;
    this.txtTime = txtTime;
    this.vBottomDivider = vBottomDivider;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportMatchEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sport_match_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportMatchEndedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgBetsCount;
      ImageView imgBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (imgBetsCount == null) {
        break missingId;
      }

      id = R.id.ltAdHeader;
      View ltAdHeader = ViewBindings.findChildViewById(rootView, id);
      if (ltAdHeader == null) {
        break missingId;
      }
      // The nested bind runs on the subtree that was found and can throw its own missing-view
      // exception, which names a child of the included layout rather than a child of this row.
      ItemBandAdBinding binding_ltAdHeader = ItemBandAdBinding.bind(ltAdHeader);

      id = R.id.ltAwayTeam;
      View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltAwayTeam == null) {
        break missingId;
      }
      // This runs as soon as ltAwayTeam is found, so a missing view inside the away line is
      // reported before ltHomeTeam or any later child is searched.
      ItemMatchCenterSportMatchLineBinding binding_ltAwayTeam = ItemMatchCenterSportMatchLineBinding.bind(ltAwayTeam);

      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.ltHomeTeam;
      View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltHomeTeam == null) {
        break missingId;
      }
      // This uses the same class as the away line but is bound separately, so the two nested
      // bindings hold different view objects.
      ItemMatchCenterSportMatchLineBinding binding_ltHomeTeam = ItemMatchCenterSportMatchLineBinding.bind(ltHomeTeam);

      id = R.id.txtBetsCount;
      TextView txtBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBetsCount == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, go to the constructor, so those fields
      // are typed as bindings.
      return new ItemSportMatchEndedBinding((LinearLayout) rootView, imgBetsCount,
          binding_ltAdHeader, binding_ltAwayTeam, ltContainer, binding_ltHomeTeam, txtBetsCount,
          txtTime, vBottomDivider, vDivider);
    }
    // id names the first missing child of this row in lookup order; for example, if imgBetsCount
    // and ltAdHeader are present but ltAwayTeam is absent, the message names ltAwayTeam, and the
    // ad header's nested bind has already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
