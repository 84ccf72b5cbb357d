package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

/**
 * Holds the views of item_game_platform_input: a score bet of a game, with a score picker for each team.
 */
public final class ItemGamePlatformInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker firstTeamScorePicker;

  @NonNull
  public final ImageView imgFirstTeamLogo;

  @NonNull
  public final ImageView imgSecondTeamLogo;

  @NonNull
  public final NumberPicker secondTeamScorePicker;

  @NonNull
  public final TextView txtDraw;

  @NonNull
  public final TextView txtDrawProbability;

  @NonNull
  public final TextView txtExpectedOutcome;

  @NonNull
  public final TextView txtGameDescription;

  @NonNull
  public final TextView txtLoseTeamName;

  @NonNull
  public final TextView txtMakeBet;

  @NonNull
  public final TextView txtTextLose;

  @NonNull
  public final TextView txtTextWin;

  @NonNull
  public final TextView txtWinnerTeamName;

  @NonNull
  public final View vLineBar;

  private ItemGamePlatformInputBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker firstTeamScorePicker, @NonNull ImageView imgFirstTeamLogo, @NonNull ImageView imgSecondTeamLogo, @NonNull NumberPicker secondTeamScorePicker, @NonNull TextView txtDraw, @NonNull TextView txtDrawProbability, @NonNull TextView txtExpectedOutcome, @NonNull TextView txtGameDescription, @NonNull TextView txtLoseTeamName, @NonNull TextView txtMakeBet, @NonNull TextView txtTextLose, @NonNull TextView txtTextWin, @NonNull TextView txtWinnerTeamName, @NonNull View vLineBar) {
    this.rootView = rootView;
    this.firstTeamScorePicker = firstTeamScorePicker;
    this.imgFirstTeamLogo = imgFirstTeamLogo;
    this.imgSecondTeamLogo = imgSecondTeamLogo;
    this.secondTeamScorePicker = secondTeamScorePicker;
    this.txtDraw = txtDraw;
    this.txtDrawProbability = txtDrawProbability;
    this.txtExpectedOutcome = txtExpectedOutcome;
    this.txtGameDescription = txtGameDescription;
    this.txtLoseTeamName = txtLoseTeamName;
    this.txtMakeBet = txtMakeBet;
    this.txtTextLose = txtTextLose;
    this.txtTextWin = txtTextWin;
    this.txtWinnerTeamName = txtWinnerTeamName;
    this.vLineBar = vLineBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstTeamScorePicker;
      NumberPicker firstTeamScorePicker = ViewBindings.findChildViewById(rootView, id);
      if (firstTeamScorePicker == null) {
        break missingId;
      }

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

      id = R.id.secondTeamScorePicker;
      NumberPicker secondTeamScorePicker = ViewBindings.findChildViewById(rootView, id);
      if (secondTeamScorePicker == null) {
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

      id = R.id.txtLoseTeamName;
      TextView txtLoseTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseTeamName == null) {
        break missingId;
      }

      id = R.id.txtMakeBet;
      TextView txtMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeBet == null) {
        break missingId;
      }

      id = R.id.txtTextLose;
      TextView txtTextLose = ViewBindings.findChildViewById(rootView, id);
      if (txtTextLose == null) {
        break missingId;
      }

      id = R.id.txtTextWin;
      TextView txtTextWin = ViewBindings.findChildViewById(rootView, id);
      if (txtTextWin == null) {
        break missingId;
      }

      id = R.id.txtWinnerTeamName;
      TextView txtWinnerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtWinnerTeamName == null) {
        break missingId;
      }

      id = R.id.vLineBar;
      View vLineBar = ViewBindings.findChildViewById(rootView, id);
      if (vLineBar == null) {
        break missingId;
      }

      return new ItemGamePlatformInputBinding((ConstraintLayout) rootView, firstTeamScorePicker, imgFirstTeamLogo, imgSecondTeamLogo, secondTeamScorePicker, txtDraw, txtDrawProbability, txtExpectedOutcome, txtGameDescription, txtLoseTeamName, txtMakeBet, txtTextLose, txtTextWin, txtWinnerTeamName, vLineBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
