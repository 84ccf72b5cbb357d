/*
 * Binds the item_team_stats layout, a LinearLayout root with seven TextViews, to typed fields so
 * callers can set text without repeated lookups. inflate creates the tree and hands it to bind, or
 * a view inflated elsewhere can go straight to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when every one is found; otherwise it throws, naming the
 * first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTeamStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDraw;

  @NonNull
  public final TextView txtLoose;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtPlayed;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtTeamName;

  @NonNull
  public final TextView txtWin;

  private ItemTeamStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDraw,
      @NonNull TextView txtLoose, @NonNull TextView txtPlace, @NonNull TextView txtPlayed,
      @NonNull TextView txtPoints, @NonNull TextView txtTeamName, @NonNull TextView txtWin) {
    this.rootView = rootView;
    this.txtDraw = txtDraw;
    this.txtLoose = txtLoose;
    this.txtPlace = txtPlace;
    this.txtPlayed = txtPlayed;
    this.txtPoints = txtPoints;
    this.txtTeamName = txtTeamName;
    this.txtWin = txtWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the new root rather than the
    // parent while still taking layout params from parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_team_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtDraw;
      TextView txtDraw = ViewBindings.findChildViewById(rootView, id);
      if (txtDraw == null) {
        break missingId;
      }

      id = R.id.txtLoose;
      TextView txtLoose = ViewBindings.findChildViewById(rootView, id);
      if (txtLoose == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtPlayed;
      TextView txtPlayed = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayed == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtTeamName;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      id = R.id.txtWin;
      TextView txtWin = ViewBindings.findChildViewById(rootView, id);
      if (txtWin == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so a view of another type fails here with
      // ClassCastException, and only after all seven lookups succeed.
      return new ItemTeamStatsBinding((LinearLayout) rootView, txtDraw, txtLoose, txtPlace,
          txtPlayed, txtPoints, txtTeamName, txtWin);
    }
    // For example, if txtPlace is absent, id still holds R.id.txtPlace, and getResourceName turns
    // it into a full package:id/txtPlace style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
