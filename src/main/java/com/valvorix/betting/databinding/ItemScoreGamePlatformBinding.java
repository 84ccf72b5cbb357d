/*
 * Holds a LinearLayout root with a button, four TextInputEditText views, four TextInputLayout
 * views and a title text view. inflate creates the item_score_game_platform layout and hands it to
 * bind. bind searches for the button first, then the four edit texts, then the four input layouts,
 * then the title. It builds the holder only when all ten exist; the first one it cannot find stops
 * the search and is named in the thrown NullPointerException.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class ItemScoreGamePlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMakeBet;

  @NonNull
  public final TextInputEditText etAwayTeam;

  @NonNull
  public final TextInputEditText etGameAwayScore;

  @NonNull
  public final TextInputEditText etGameHomeScore;

  @NonNull
  public final TextInputEditText etHomeTeam;

  @NonNull
  public final TextInputLayout tilAwayTeam;

  @NonNull
  public final TextInputLayout tilGameAwayScore;

  @NonNull
  public final TextInputLayout tilGameHomeScore;

  @NonNull
  public final TextInputLayout tilHomeTeam;

  @NonNull
  public final TextView txtGameTypeTitle;

  private ItemScoreGamePlatformBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMakeBet, @NonNull TextInputEditText etAwayTeam,
      @NonNull TextInputEditText etGameAwayScore, @NonNull TextInputEditText etGameHomeScore,
      @NonNull TextInputEditText etHomeTeam, @NonNull TextInputLayout tilAwayTeam,
      @NonNull TextInputLayout tilGameAwayScore, @NonNull TextInputLayout tilGameHomeScore,
      @NonNull TextInputLayout tilHomeTeam, @NonNull TextView txtGameTypeTitle) {
    this.rootView = rootView;
    this.btnMakeBet = btnMakeBet;
    this.etAwayTeam = etAwayTeam;
    this.etGameAwayScore = etGameAwayScore;
    this.etGameHomeScore = etGameHomeScore;
    this.etHomeTeam = etHomeTeam;
    this.tilAwayTeam = tilAwayTeam;
    this.tilGameAwayScore = tilGameAwayScore;
    this.tilGameHomeScore = tilGameHomeScore;
    this.tilHomeTeam = tilHomeTeam;
    this.txtGameTypeTitle = txtGameTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreGamePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the view parent's layout params
    // without adding it. The addView call follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_score_game_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreGamePlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnMakeBet;
      // The button comes first in the search, so a layout missing it reports btnMakeBet regardless
      // of what else is absent.
      MaterialButton btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      id = R.id.etAwayTeam;
      TextInputEditText etAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (etAwayTeam == null) {
        break missingId;
      }

      id = R.id.etGameAwayScore;
      TextInputEditText etGameAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (etGameAwayScore == null) {
        break missingId;
      }

      id = R.id.etGameHomeScore;
      TextInputEditText etGameHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (etGameHomeScore == null) {
        break missingId;
      }

      id = R.id.etHomeTeam;
      TextInputEditText etHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (etHomeTeam == null) {
        break missingId;
      }

      id = R.id.tilAwayTeam;
      // Input layouts are searched only after all four edit texts were found, so a layout with a
      // missing edit text never reports a missing input layout.
      TextInputLayout tilAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (tilAwayTeam == null) {
        break missingId;
      }

      id = R.id.tilGameAwayScore;
      TextInputLayout tilGameAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (tilGameAwayScore == null) {
        break missingId;
      }

      id = R.id.tilGameHomeScore;
      TextInputLayout tilGameHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (tilGameHomeScore == null) {
        break missingId;
      }

      id = R.id.tilHomeTeam;
      TextInputLayout tilHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (tilHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtGameTypeTitle;
      TextView txtGameTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGameTypeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast is checked only after all ten lookups pass,
      // so a wrong root type surfaces as ClassCastException, not as the missing-view error.
      return new ItemScoreGamePlatformBinding((LinearLayout) rootView, btnMakeBet, etAwayTeam,
          etGameAwayScore, etGameHomeScore, etHomeTeam, tilAwayTeam, tilGameAwayScore,
          tilGameHomeScore, tilHomeTeam, txtGameTypeTitle);
    }
    // id is the value set before the failing lookup. For example, if etGameHomeScore is missing,
    // btnMakeBet, etAwayTeam and etGameAwayScore were found, and etHomeTeam onward were never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
