/*
 * Binds a team goal-totals card: two CircleProgressBar views for overall and home/away figures,
 * four text views for the team name, totals and home/away status, and a ConstraintLayout root.
 * Only bind is offered, so the caller must supply an already inflated view. bind resolves the six
 * children by ID in order and returns the binding when all are present. Otherwise it throws,
 * naming the first missing one.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.match.CircleProgressBar;

public final class TeamTotalGoalsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar pbAll;

  @NonNull
  public final CircleProgressBar pbHomeAway;

  @NonNull
  public final TextView txtAllTotals;

  @NonNull
  public final TextView txtHomeAwayStatus;

  @NonNull
  public final TextView txtHomeAwayTotals;

  @NonNull
  public final TextView txtTeamName;

  private TeamTotalGoalsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar pbAll, @NonNull CircleProgressBar pbHomeAway,
      @NonNull TextView txtAllTotals, @NonNull TextView txtHomeAwayStatus,
      @NonNull TextView txtHomeAwayTotals, @NonNull TextView txtTeamName) {
    this.rootView = rootView;
    this.pbAll = pbAll;
    this.pbHomeAway = pbHomeAway;
    this.txtAllTotals = txtAllTotals;
    this.txtHomeAwayStatus = txtHomeAwayStatus;
    this.txtHomeAwayTotals = txtHomeAwayTotals;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamTotalGoalsItemBinding bind(@NonNull View rootView) {
    int id;
    // A child whose ID matches but whose type is not CircleProgressBar would not be null here; the
    // mismatch surfaces as a ClassCastException at this assignment instead of the missing-view
    // message.
    missingId: {
      id = R.id.pbAll;
      CircleProgressBar pbAll = ViewBindings.findChildViewById(rootView, id);
      if (pbAll == null) {
        break missingId;
      }

      id = R.id.pbHomeAway;
      CircleProgressBar pbHomeAway = ViewBindings.findChildViewById(rootView, id);
      if (pbHomeAway == null) {
        break missingId;
      }

      id = R.id.txtAllTotals;
      TextView txtAllTotals = ViewBindings.findChildViewById(rootView, id);
      if (txtAllTotals == null) {
        break missingId;
      }

      id = R.id.txtHomeAwayStatus;
      TextView txtHomeAwayStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeAwayStatus == null) {
        break missingId;
      }

      id = R.id.txtHomeAwayTotals;
      TextView txtHomeAwayTotals = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeAwayTotals == null) {
        break missingId;
      }

      id = R.id.txtTeamName;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a wrong root type is reported
      // after, not before, any missing child.
      return new TeamTotalGoalsItemBinding((ConstraintLayout) rootView, pbAll, pbHomeAway,
          txtAllTotals, txtHomeAwayStatus, txtHomeAwayTotals, txtTeamName);
    }
    // Reached only by a break, when id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
