/*
 * Holds typed references to the views of the live-match row layout, so callers read fields instead
 * of repeating id lookups. inflate builds the view tree and passes it to bind. bind resolves every
 * required id once, then either returns a complete binding or throws, naming the first id it could
 * not find. The ad header and the home and away lines are kept as nested bindings, and ltContainer
 * is the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemSportMatchLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBetsCount;

  @NonNull
  public final ItemBandAdBinding ltAdHeader;

  @NonNull
  public final ItemMatchCenterSportMatchLineBinding ltAwayTeam;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final ItemMatchCenterSportMatchLineBinding ltHomeTeam;

  @NonNull
  public final RecyclerView rvBets;

  @NonNull
  public final TextView txtBetsCount;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vDivider;

  private ItemSportMatchLiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBetsCount, @NonNull ItemBandAdBinding ltAdHeader,
      @NonNull ItemMatchCenterSportMatchLineBinding ltAwayTeam,
      @NonNull LinearLayout ltContainer, @NonNull ItemMatchCenterSportMatchLineBinding ltHomeTeam,
      @NonNull RecyclerView rvBets, @NonNull TextView txtBetsCount, @NonNull TextView txtTime,
      @NonNull View vBottomDivider, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgBetsCount = imgBetsCount;
    this.ltAdHeader = ltAdHeader;
    this.ltAwayTeam = ltAwayTeam;
    this.ltContainer = ltContainer;
    this.ltHomeTeam = ltHomeTeam;
    this.rvBets = rvBets;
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
  public static ItemSportMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. Attaching, when asked for, is done by the explicit addView, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_sport_match_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportMatchLiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported.
    // If imgBetsCount is found but ltAdHeader is not, id still holds R.id.ltAdHeader when the
    // break leaves the block.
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
      // Only the wrapping binding is passed on to the constructor; the raw included view is not
      // stored.
      ItemBandAdBinding binding_ltAdHeader = ItemBandAdBinding.bind(ltAdHeader);

      id = R.id.ltAwayTeam;
      View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltAwayTeam == null) {
        break missingId;
      }
      ItemMatchCenterSportMatchLineBinding binding_ltAwayTeam = ItemMatchCenterSportMatchLineBinding.bind(ltAwayTeam);

      // The container is not looked up, because it is the root. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.ltHomeTeam;
      View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltHomeTeam == null) {
        break missingId;
      }
      ItemMatchCenterSportMatchLineBinding binding_ltHomeTeam = ItemMatchCenterSportMatchLineBinding.bind(ltHomeTeam);

      id = R.id.rvBets;
      RecyclerView rvBets = ViewBindings.findChildViewById(rootView, id);
      if (rvBets == null) {
        break missingId;
      }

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

      // Reached only after all nine lookups succeed, so no field of the new binding is null.
      return new ItemSportMatchLiveBinding((LinearLayout) rootView, imgBetsCount,
          binding_ltAdHeader, binding_ltAwayTeam, ltContainer, binding_ltHomeTeam, rvBets,
          txtBetsCount, txtTime, vBottomDivider, vDivider);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
