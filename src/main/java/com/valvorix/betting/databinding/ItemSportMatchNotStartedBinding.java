/*
 * Holds typed references to the views of the not-started match row. It has the same fields and
 * lookup order as ItemSportMatchLiveBinding, but inflates item_sport_match_not_started. inflate
 * creates the tree and delegates to bind. bind checks each required child id in turn and throws
 * with the resource name of the first absent one, so a returned binding always has every field
 * set. ltContainer and the root are one LinearLayout, and the header and team lines are nested
 * bindings.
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

public final class ItemSportMatchNotStartedBinding implements ViewBinding {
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

  private ItemSportMatchNotStartedBinding(@NonNull LinearLayout rootView,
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
  public static ItemSportMatchNotStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, with attaching left to the addView call
    // below. That call dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sport_match_not_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportMatchNotStartedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // A failed lookup breaks out of the labelled block with id still set to the id being sought,
    // which the code after the block uses for the error text.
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
      // The included header is bound as soon as it is found, before the team lines are looked up.
      ItemBandAdBinding binding_ltAdHeader = ItemBandAdBinding.bind(ltAdHeader);

      id = R.id.ltAwayTeam;
      View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltAwayTeam == null) {
        break missingId;
      }
      ItemMatchCenterSportMatchLineBinding binding_ltAwayTeam = ItemMatchCenterSportMatchLineBinding.bind(ltAwayTeam);

      // No id check applies, because the container is the root view. A root of another type fails
      // this cast with ClassCastException.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.ltHomeTeam;
      View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltHomeTeam == null) {
        break missingId;
      }
      // Same binding type as the away line. Each team's row is bound separately, so the two do not
      // share child views.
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

      // Only reached when every lookup above returned a view.
      return new ItemSportMatchNotStartedBinding((LinearLayout) rootView, imgBetsCount,
          binding_ltAdHeader, binding_ltAwayTeam, ltContainer, binding_ltHomeTeam, rvBets,
          txtBetsCount, txtTime, vBottomDivider, vDivider);
    }
    // For example, if txtTime is absent, id is R.id.txtTime here and the exception text ends with
    // the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
