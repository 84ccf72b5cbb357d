/*
 * Wraps an already built match card view tree whose root must be a MaterialCardView, and exposes
 * its child views as typed final fields. The static bind method is the only way to get an
 * instance: it casts the root, looks up each child by resource id in a fixed order, and then
 * either builds the holder in one constructor call or throws, naming the first id it could not
 * find. The holder keeps no state beyond these references, so binding the same view twice gives
 * two holders that point at the same views.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

/**
 * Only bind creates instances, since the constructor is private; every field is set once there and
 * never reassigned.
 */
public final class ItemMatchCardBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; it is the same object as cvMatchCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final MaterialCardView cvMatchCard;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageView imgTeamAway;

  @NonNull
  public final ImageView imgTeamAwayFavorites;

  @NonNull
  public final ImageView imgTeamHome;

  @NonNull
  public final ImageView imgTeamHomeFavorites;

  @NonNull
  public final ConstraintLayout ltCard;

  @NonNull
  public final LinearLayout ltWaitingLive;

  @NonNull
  public final TextView txtAwayOvertimeWinType;

  /**
   * Declared as TextSwitcher, so the layout must place a TextSwitcher under this id, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextSwitcher txtAwayScore;

  @NonNull
  public final TextView txtAwayTeam;

  @NonNull
  public final TextView txtColon;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtHomeOvertimeWinType;

  @NonNull
  public final TextSwitcher txtHomeScore;

  @NonNull
  public final TextView txtHomeTeam;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPenaltyFirst;

  @NonNull
  public final TextView txtPenaltySecond;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextSwitcher txtTournament;

  /**
   * Stores each reference as given, with no checks, because bind has already ensured that none is
   * null.
   */
  private ItemMatchCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvMatchCard, @NonNull ImageView imgNotification,
      @NonNull ImageView imgTeamAway, @NonNull ImageView imgTeamAwayFavorites,
      @NonNull ImageView imgTeamHome, @NonNull ImageView imgTeamHomeFavorites,
      @NonNull ConstraintLayout ltCard, @NonNull LinearLayout ltWaitingLive,
      @NonNull TextView txtAwayOvertimeWinType, @NonNull TextSwitcher txtAwayScore,
      @NonNull TextView txtAwayTeam, @NonNull TextView txtColon, @NonNull TextView txtCountdown,
      @NonNull TextView txtHomeOvertimeWinType, @NonNull TextSwitcher txtHomeScore,
      @NonNull TextView txtHomeTeam, @NonNull TextView txtInfo,
      @NonNull TextView txtPenaltyFirst, @NonNull TextView txtPenaltySecond,
      @NonNull TextView txtResult, @NonNull TextView txtTime,
      @NonNull TextSwitcher txtTournament) {
    this.rootView = rootView;
    this.cvMatchCard = cvMatchCard;
    this.imgNotification = imgNotification;
    this.imgTeamAway = imgTeamAway;
    this.imgTeamAwayFavorites = imgTeamAwayFavorites;
    this.imgTeamHome = imgTeamHome;
    this.imgTeamHomeFavorites = imgTeamHomeFavorites;
    this.ltCard = ltCard;
    this.ltWaitingLive = ltWaitingLive;
    this.txtAwayOvertimeWinType = txtAwayOvertimeWinType;
    this.txtAwayScore = txtAwayScore;
    this.txtAwayTeam = txtAwayTeam;
    this.txtColon = txtColon;
    this.txtCountdown = txtCountdown;
    this.txtHomeOvertimeWinType = txtHomeOvertimeWinType;
    this.txtHomeScore = txtHomeScore;
    this.txtHomeTeam = txtHomeTeam;
    this.txtInfo = txtInfo;
    this.txtPenaltyFirst = txtPenaltyFirst;
    this.txtPenaltySecond = txtPenaltySecond;
    this.txtResult = txtResult;
    this.txtTime = txtTime;
    this.txtTournament = txtTournament;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the root's children, so each
   * id must belong to a descendant and not to the root.
   */
  @NonNull
  public static ItemMatchCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every successful path returns inside this labeled block, so control reaches the code after
    // it only through a break, with id still holding the lookup that failed. For example, if
    // ltWaitingLive is absent, the lookups before it succeed, id is left at R.id.ltWaitingLive,
    // and the later lookups never run.
    missingId: {
      // Cast before any lookup, so a root of the wrong class fails with a ClassCastException
      // rather than being reported as a missing id.
      MaterialCardView cvMatchCard = (MaterialCardView) rootView;

      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgTeamAway;
      ImageView imgTeamAway = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamAway == null) {
        break missingId;
      }

      id = R.id.imgTeamAwayFavorites;
      ImageView imgTeamAwayFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamAwayFavorites == null) {
        break missingId;
      }

      id = R.id.imgTeamHome;
      ImageView imgTeamHome = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamHome == null) {
        break missingId;
      }

      id = R.id.imgTeamHomeFavorites;
      ImageView imgTeamHomeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamHomeFavorites == null) {
        break missingId;
      }

      id = R.id.ltCard;
      ConstraintLayout ltCard = ViewBindings.findChildViewById(rootView, id);
      if (ltCard == null) {
        break missingId;
      }

      id = R.id.ltWaitingLive;
      LinearLayout ltWaitingLive = ViewBindings.findChildViewById(rootView, id);
      if (ltWaitingLive == null) {
        break missingId;
      }

      id = R.id.txtAwayOvertimeWinType;
      TextView txtAwayOvertimeWinType = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayOvertimeWinType == null) {
        break missingId;
      }

      id = R.id.txtAwayScore;
      TextSwitcher txtAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayScore == null) {
        break missingId;
      }

      id = R.id.txtAwayTeam;
      TextView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeam == null) {
        break missingId;
      }

      id = R.id.txtColon;
      TextView txtColon = ViewBindings.findChildViewById(rootView, id);
      if (txtColon == null) {
        break missingId;
      }

      id = R.id.txtCountdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txtHomeOvertimeWinType;
      TextView txtHomeOvertimeWinType = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeOvertimeWinType == null) {
        break missingId;
      }

      id = R.id.txtHomeScore;
      TextSwitcher txtHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeScore == null) {
        break missingId;
      }

      id = R.id.txtHomeTeam;
      TextView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtPenaltyFirst;
      TextView txtPenaltyFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltyFirst == null) {
        break missingId;
      }

      id = R.id.txtPenaltySecond;
      TextView txtPenaltySecond = ViewBindings.findChildViewById(rootView, id);
      if (txtPenaltySecond == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTournament;
      TextSwitcher txtTournament = ViewBindings.findChildViewById(rootView, id);
      if (txtTournament == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as cvMatchCard, so both references
      // point at one card.
      return new ItemMatchCardBinding((MaterialCardView) rootView, cvMatchCard, imgNotification,
          imgTeamAway, imgTeamAwayFavorites, imgTeamHome, imgTeamHomeFavorites, ltCard,
          ltWaitingLive, txtAwayOvertimeWinType, txtAwayScore, txtAwayTeam, txtColon, txtCountdown,
          txtHomeOvertimeWinType, txtHomeScore, txtHomeTeam, txtInfo, txtPenaltyFirst,
          txtPenaltySecond, txtResult, txtTime, txtTournament);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so callers need no try block; a layout that lacks any required
    // child fails the whole bind, and no partial holder is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
