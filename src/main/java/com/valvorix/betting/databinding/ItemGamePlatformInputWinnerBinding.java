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

/**
 * Holds the views of item_game_platform_input_winner: a line bet on the winner of a game, with both
 * teams, their chances and the draw.
 */
public final class ItemGamePlatformInputWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFirstTeamLogo;

  @NonNull
  public final ImageView imgSecondTeamLogo;

  @NonNull
  public final TextView txtDraw;

  @NonNull
  public final TextView txtDrawProbability;

  @NonNull
  public final TextView txtExpectedOutcome;

  @NonNull
  public final TextView txtGameDescription;

  @NonNull
  public final TextView txtLineDisclaimer;

  @NonNull
  public final TextView txtLoseTeamName;

  @NonNull
  public final TextView txtLoseTeamProbability;

  @NonNull
  public final TextView txtMakeBet;

  @NonNull
  public final TextView txtWinnerTeamName;

  @NonNull
  public final TextView txtWinnerTeamProbability;

  @NonNull
  public final View vLineBar;

  private ItemGamePlatformInputWinnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFirstTeamLogo, @NonNull ImageView imgSecondTeamLogo, @NonNull TextView txtDraw, @NonNull TextView txtDrawProbability, @NonNull TextView txtExpectedOutcome, @NonNull TextView txtGameDescription, @NonNull TextView txtLineDisclaimer, @NonNull TextView txtLoseTeamName, @NonNull TextView txtLoseTeamProbability, @NonNull TextView txtMakeBet, @NonNull TextView txtWinnerTeamName, @NonNull TextView txtWinnerTeamProbability, @NonNull View vLineBar) {
    this.rootView = rootView;
    this.imgFirstTeamLogo = imgFirstTeamLogo;
    this.imgSecondTeamLogo = imgSecondTeamLogo;
    this.txtDraw = txtDraw;
    this.txtDrawProbability = txtDrawProbability;
    this.txtExpectedOutcome = txtExpectedOutcome;
    this.txtGameDescription = txtGameDescription;
    this.txtLineDisclaimer = txtLineDisclaimer;
    this.txtLoseTeamName = txtLoseTeamName;
    this.txtLoseTeamProbability = txtLoseTeamProbability;
    this.txtMakeBet = txtMakeBet;
    this.txtWinnerTeamName = txtWinnerTeamName;
    this.txtWinnerTeamProbability = txtWinnerTeamProbability;
    this.vLineBar = vLineBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformInputWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_input_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformInputWinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgFirstTeamLogo;
      ImageView imgFirstTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstTeamLogo == null) {
        break missingId;
      }

      id = R.id.imgSecondTeamLogo;
      ImageView imgSecondTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondTeamLogo == null) {
        break missingId;
      }

      id = R.id.txtDraw;
      TextView txtDraw = ViewBindings.findChildViewById(rootView, id);
      if (txtDraw == null) {
        break missingId;
      }

      id = R.id.txtDrawProbability;
      TextView txtDrawProbability = ViewBindings.findChildViewById(rootView, id);
      if (txtDrawProbability == null) {
        break missingId;
      }

      id = R.id.txtExpectedOutcome;
      TextView txtExpectedOutcome = ViewBindings.findChildViewById(rootView, id);
      if (txtExpectedOutcome == null) {
        break missingId;
      }

      id = R.id.txtGameDescription;
      TextView txtGameDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtGameDescription == null) {
        break missingId;
      }

      id = R.id.txtLineDisclaimer;
      TextView txtLineDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtLineDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtLoseTeamName;
      TextView txtLoseTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseTeamName == null) {
        break missingId;
      }

      id = R.id.txtLoseTeamProbability;
      TextView txtLoseTeamProbability = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseTeamProbability == null) {
        break missingId;
      }

      id = R.id.txtMakeBet;
      TextView txtMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeBet == null) {
        break missingId;
      }

      id = R.id.txtWinnerTeamName;
      TextView txtWinnerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtWinnerTeamName == null) {
        break missingId;
      }

      id = R.id.txtWinnerTeamProbability;
      TextView txtWinnerTeamProbability = ViewBindings.findChildViewById(rootView, id);
      if (txtWinnerTeamProbability == null) {
        break missingId;
      }

      id = R.id.vLineBar;
      View vLineBar = ViewBindings.findChildViewById(rootView, id);
      if (vLineBar == null) {
        break missingId;
      }

      return new ItemGamePlatformInputWinnerBinding((ConstraintLayout) rootView, imgFirstTeamLogo, imgSecondTeamLogo, txtDraw, txtDrawProbability, txtExpectedOutcome, txtGameDescription, txtLineDisclaimer, txtLoseTeamName, txtLoseTeamProbability, txtMakeBet, txtWinnerTeamName, txtWinnerTeamProbability, vLineBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
