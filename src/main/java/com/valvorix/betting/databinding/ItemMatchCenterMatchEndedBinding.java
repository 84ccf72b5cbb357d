/*
 * Binds the ended match center layout, whose root is a LinearLayout, and exposes statistic icons,
 * texts, dividers and three nested holders for included sublayouts. inflate builds the view tree
 * unattached and then calls bind. bind looks up each child by id in a fixed order and passes the
 * three included views to their own binding classes. It then returns one holder or throws, naming
 * the first missing id. The home and away rows share one binding class, so one row layout serves
 * both sides.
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

public final class ItemMatchCenterMatchEndedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBetsCount;

  @NonNull
  public final ImageView imgCorners;

  @NonNull
  public final ImageView imgOffTarget;

  @NonNull
  public final ImageView imgOnTarget;

  @NonNull
  public final ImageView imgPossession;

  /**
   * Holds a nested binding object rather than the view itself; bind creates it from the view found
   * under this id.
   */
  @NonNull
  public final ItemBandAdBinding ltAdHeader;

  @NonNull
  public final ItemMatchCenterMatchLiveEndedLineBinding ltAwayTeam;

  /**
   * The same object as the root, obtained by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final ItemMatchCenterMatchLiveEndedLineBinding ltHomeTeam;

  @NonNull
  public final TextView txtBetsCount;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vDivider;

  private ItemMatchCenterMatchEndedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBetsCount, @NonNull ImageView imgCorners,
      @NonNull ImageView imgOffTarget, @NonNull ImageView imgOnTarget,
      @NonNull ImageView imgPossession, @NonNull ItemBandAdBinding ltAdHeader,
      @NonNull ItemMatchCenterMatchLiveEndedLineBinding ltAwayTeam,
      @NonNull LinearLayout ltContainer,
      @NonNull ItemMatchCenterMatchLiveEndedLineBinding ltHomeTeam,
      @NonNull TextView txtBetsCount, @NonNull TextView txtTime, @NonNull View vBottomDivider,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgBetsCount = imgBetsCount;
    this.imgCorners = imgCorners;
    this.imgOffTarget = imgOffTarget;
    this.imgOnTarget = imgOnTarget;
    this.imgPossession = imgPossession;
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
  public static ItemMatchCenterMatchEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the parent only supplies layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_match_center_match_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's checks run on every inflate, so a layout missing a required child fails here rather
    // than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ItemMatchCenterMatchEndedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The successful path returns inside this block, so the code after it runs only after a break,
    // with id holding the first child not found.
    missingId: {
      id = R.id.imgBetsCount;
      ImageView imgBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (imgBetsCount == null) {
        break missingId;
      }

      id = R.id.imgCorners;
      ImageView imgCorners = ViewBindings.findChildViewById(rootView, id);
      if (imgCorners == null) {
        break missingId;
      }

      id = R.id.imgOffTarget;
      ImageView imgOffTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgOffTarget == null) {
        break missingId;
      }

      id = R.id.imgOnTarget;
      ImageView imgOnTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgOnTarget == null) {
        break missingId;
      }

      id = R.id.imgPossession;
      ImageView imgPossession = ViewBindings.findChildViewById(rootView, id);
      if (imgPossession == null) {
        break missingId;
      }

      id = R.id.ltAdHeader;
      // Looked up as a plain View because the nested binding wraps it next; that nested bind runs
      // before the later lookups, so if it fails, its failure surfaces ahead of any later missing
      // id.
      View ltAdHeader = ViewBindings.findChildViewById(rootView, id);
      if (ltAdHeader == null) {
        break missingId;
      }
      ItemBandAdBinding bindingLtAdHeader = ItemBandAdBinding.bind(ltAdHeader);

      id = R.id.ltAwayTeam;
      View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltAwayTeam == null) {
        break missingId;
      }
      // The away and home rows use one binding class on two different views, so each holder wraps
      // its own row.
      ItemMatchCenterMatchLiveEndedLineBinding bindingLtAwayTeam = ItemMatchCenterMatchLiveEndedLineBinding.bind(ltAwayTeam);

      // The cast sits mid-sequence, so a root that is not a LinearLayout fails here only after the
      // earlier lookups have succeeded.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.ltHomeTeam;
      View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ltHomeTeam == null) {
        break missingId;
      }
      ItemMatchCenterMatchLiveEndedLineBinding bindingLtHomeTeam = ItemMatchCenterMatchLiveEndedLineBinding.bind(ltHomeTeam);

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

      // rootView and ltContainer are one object, cast twice.
      return new ItemMatchCenterMatchEndedBinding((LinearLayout) rootView, imgBetsCount, imgCorners,
          imgOffTarget, imgOnTarget, imgPossession, bindingLtAdHeader, bindingLtAwayTeam,
          ltContainer, bindingLtHomeTeam, txtBetsCount, txtTime, vBottomDivider, vDivider);
    }
    // For example, if only vDivider is missing, all earlier lookups and nested binds succeed, id
    // stays R.id.vDivider, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
