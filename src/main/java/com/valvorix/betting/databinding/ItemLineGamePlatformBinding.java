/*
 * Binds the item_line_game_platform layout: a LinearLayout root holding three TextInputLayout
 * fields, three TextInputEditText fields, a MaterialButton, an ImageView and a title TextView.
 * inflate builds the tree and passes it to bind. bind looks up the nine children by id in a fixed
 * order. It returns a binding holding them all, or throws NullPointerException naming the first id
 * it failed to find.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class ItemLineGamePlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views are public final fields set once by the private constructor. Callers reach them
   * directly, and none is null after bind returns.
   */
  @NonNull
  public final MaterialButton btnMakeBet;

  @NonNull
  public final TextInputEditText etAwayTeam;

  @NonNull
  public final TextInputEditText etGameLine;

  @NonNull
  public final TextInputEditText etHomeTeam;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final TextInputLayout tilAwayTeam;

  @NonNull
  public final TextInputLayout tilGameLine;

  @NonNull
  public final TextInputLayout tilHomeTeam;

  @NonNull
  public final TextView txtBetTypeTitle;

  private ItemLineGamePlatformBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMakeBet, @NonNull TextInputEditText etAwayTeam,
      @NonNull TextInputEditText etGameLine, @NonNull TextInputEditText etHomeTeam,
      @NonNull ImageView imgDisclaimer, @NonNull TextInputLayout tilAwayTeam,
      @NonNull TextInputLayout tilGameLine, @NonNull TextInputLayout tilHomeTeam,
      @NonNull TextView txtBetTypeTitle) {
    this.rootView = rootView;
    this.btnMakeBet = btnMakeBet;
    this.etAwayTeam = etAwayTeam;
    this.etGameLine = etGameLine;
    this.etHomeTeam = etHomeTeam;
    this.imgDisclaimer = imgDisclaimer;
    this.tilAwayTeam = tilAwayTeam;
    this.tilGameLine = tilGameLine;
    this.tilHomeTeam = tilHomeTeam;
    this.txtBetTypeTitle = txtBetTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineGamePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the addView below attaches it just when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_line_game_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineGamePlatformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nine lookups run in the order written and stop at the first null. For example, if
      // etHomeTeam and tilHomeTeam are both absent, id holds R.id.etHomeTeam at the break, and
      // only that view is reported.
      id = R.id.btnMakeBet;
      MaterialButton btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      id = R.id.etAwayTeam;
      TextInputEditText etAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (etAwayTeam == null) {
        break missingId;
      }

      id = R.id.etGameLine;
      TextInputEditText etGameLine = ViewBindings.findChildViewById(rootView, id);
      if (etGameLine == null) {
        break missingId;
      }

      id = R.id.etHomeTeam;
      TextInputEditText etHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (etHomeTeam == null) {
        break missingId;
      }

      // findChildViewById's result is assigned to the declared type. A view of another type under
      // this id throws ClassCastException here instead of the missing-view NullPointerException.
      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      id = R.id.tilAwayTeam;
      TextInputLayout tilAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (tilAwayTeam == null) {
        break missingId;
      }

      id = R.id.tilGameLine;
      TextInputLayout tilGameLine = ViewBindings.findChildViewById(rootView, id);
      if (tilGameLine == null) {
        break missingId;
      }

      id = R.id.tilHomeTeam;
      TextInputLayout tilHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (tilHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtBetTypeTitle;
      TextView txtBetTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBetTypeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found. A wrong root type
      // surfaces here, after every lookup has succeeded.
      return new ItemLineGamePlatformBinding((LinearLayout) rootView, btnMakeBet, etAwayTeam,
          etGameLine, etHomeTeam, imgDisclaimer, tilAwayTeam, tilGameLine, tilHomeTeam,
          txtBetTypeTitle);
    }
    // getResourceName converts the int id kept at the break into its resource name for the
    // message, one ending in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
