/*
 * Binds the card layout item_forecast_profile_new to typed fields, so callers reach its views
 * without repeated id lookups. A caller can inflate the layout through inflate, which hands the
 * new root to bind. A caller can also pass an existing root straight to bind. bind resolves every
 * required child by id in a fixed order and then calls the private constructor, which only stores
 * the references. A missing child stops the lookups and raises a NullPointerException that names
 * the id. The instance keeps no state beyond these final references.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.ExpandableTextView;

public final class ItemForecastProfileNewBinding implements ViewBinding {
  /**
   * Root card of the item, returned by getRoot; it is typed as MaterialCardView because bind casts
   * the root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout flMakeBet;

  @NonNull
  public final Group gpFacts;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  @NonNull
  public final ImageView imgLocked;

  /**
   * Holds a nested binding for the included ad layout rather than the raw view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutForecastOfTheDayAdBinding ltAdContainer;

  @NonNull
  public final TextView txtBenefit;

  @NonNull
  public final TextView txtBet;

  @NonNull
  public final ExpandableTextView txtBetDescription;

  @NonNull
  public final TextView txtBetTitle;

  @NonNull
  public final TextView txtFactTitle;

  @NonNull
  public final TextView txtFacts;

  @NonNull
  public final TextView txtMakeBet;

  @NonNull
  public final TextView txtTeams;

  @NonNull
  public final View vFactsBackground;

  @NonNull
  public final View vMatchClickArea;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTitleDivider;

  /**
   * It is private and bind is its only caller in this class; it stores each reference as given and
   * checks nothing.
   */
  private ItemForecastProfileNewBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout flMakeBet, @NonNull Group gpFacts, @NonNull ImageView imgAwayTeam,
      @NonNull ImageView imgHomeTeam, @NonNull ImageView imgLocked,
      @NonNull LayoutForecastOfTheDayAdBinding ltAdContainer, @NonNull TextView txtBenefit,
      @NonNull TextView txtBet, @NonNull ExpandableTextView txtBetDescription,
      @NonNull TextView txtBetTitle, @NonNull TextView txtFactTitle, @NonNull TextView txtFacts,
      @NonNull TextView txtMakeBet, @NonNull TextView txtTeams, @NonNull View vFactsBackground,
      @NonNull View vMatchClickArea, @NonNull View vStatus, @NonNull View vTitleDivider) {
    this.rootView = rootView;
    this.flMakeBet = flMakeBet;
    this.gpFacts = gpFacts;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.imgLocked = imgLocked;
    this.ltAdContainer = ltAdContainer;
    this.txtBenefit = txtBenefit;
    this.txtBet = txtBet;
    this.txtBetDescription = txtBetDescription;
    this.txtBetTitle = txtBetTitle;
    this.txtFactTitle = txtFactTitle;
    this.txtFacts = txtFacts;
    this.txtMakeBet = txtMakeBet;
    this.txtTeams = txtTeams;
    this.vFactsBackground = vFactsBackground;
    this.vMatchClickArea = vMatchClickArea;
    this.vStatus = vStatus;
    this.vTitleDivider = vTitleDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static ItemForecastProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while returning the
    // item root itself rather than parent, so bind receives the card; if attaching is asked for,
    // it is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_forecast_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a MaterialCardView that contains every required id. A child
   * found under the right id but of another class fails with ClassCastException at its assignment,
   * not with the missing-view error.
   */
  @NonNull
  public static ItemForecastProfileNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // id is updated before each lookup so that, at a break, it still names the view that was not
      // found.
      id = R.id.flMakeBet;
      FrameLayout flMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (flMakeBet == null) {
        break missingId;
      }

      id = R.id.gpFacts;
      Group gpFacts = ViewBindings.findChildViewById(rootView, id);
      if (gpFacts == null) {
        break missingId;
      }

      id = R.id.imgAwayTeam;
      ImageView imgAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgAwayTeam == null) {
        break missingId;
      }

      id = R.id.imgHomeTeam;
      ImageView imgHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeTeam == null) {
        break missingId;
      }

      id = R.id.imgLocked;
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.ltAdContainer;
      View ltAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltAdContainer == null) {
        break missingId;
      }
      // This runs only after every id above was found, so any error the nested bind raises comes
      // before txtBenefit is checked.
      LayoutForecastOfTheDayAdBinding binding_ltAdContainer = LayoutForecastOfTheDayAdBinding.bind(ltAdContainer);

      id = R.id.txtBenefit;
      TextView txtBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit == null) {
        break missingId;
      }

      id = R.id.txtBet;
      TextView txtBet = ViewBindings.findChildViewById(rootView, id);
      if (txtBet == null) {
        break missingId;
      }

      id = R.id.txtBetDescription;
      ExpandableTextView txtBetDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBetDescription == null) {
        break missingId;
      }

      id = R.id.txtBetTitle;
      TextView txtBetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBetTitle == null) {
        break missingId;
      }

      id = R.id.txtFactTitle;
      TextView txtFactTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFactTitle == null) {
        break missingId;
      }

      id = R.id.txtFacts;
      TextView txtFacts = ViewBindings.findChildViewById(rootView, id);
      if (txtFacts == null) {
        break missingId;
      }

      id = R.id.txtMakeBet;
      TextView txtMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeBet == null) {
        break missingId;
      }

      id = R.id.txtTeams;
      TextView txtTeams = ViewBindings.findChildViewById(rootView, id);
      if (txtTeams == null) {
        break missingId;
      }

      id = R.id.vFactsBackground;
      View vFactsBackground = ViewBindings.findChildViewById(rootView, id);
      if (vFactsBackground == null) {
        break missingId;
      }

      id = R.id.vMatchClickArea;
      View vMatchClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vMatchClickArea == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTitleDivider;
      View vTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivider == null) {
        break missingId;
      }

      // The root is cast here only after every child was found, so a wrong root class surfaces
      // after the id checks.
      return new ItemForecastProfileNewBinding((MaterialCardView) rootView, flMakeBet, gpFacts,
          imgAwayTeam, imgHomeTeam, imgLocked, binding_ltAdContainer, txtBenefit, txtBet,
          txtBetDescription, txtBetTitle, txtFactTitle, txtFacts, txtMakeBet, txtTeams,
          vFactsBackground, vMatchClickArea, vStatus, vTitleDivider);
    }
    // Example: if txtTeams is absent, id still equals R.id.txtTeams, getResourceName turns it into
    // a name of the form package:id/txtTeams, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
