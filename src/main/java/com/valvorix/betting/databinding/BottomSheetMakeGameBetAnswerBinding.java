/*
 * Binds a scrollable bottom sheet with two text inputs and their TextInputLayouts, a
 * MaterialButton, three images, six text views and an included layout. inflate loads the layout
 * and delegates to bind. bind looks up sixteen child ids in order beneath the ScrollView root and
 * stops at the first missing one, throwing with its resource name. The included layout is not kept
 * as a raw view but wrapped in its own binding, so its children are reached through incDisclaimer.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class BottomSheetMakeGameBetAnswerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnMakeBet;

  /**
   * The edit fields and the TextInputLayouts (tilFirstInput, tilSecondInput) are looked up by
   * separate ids, so each input has two distinct references.
   */
  @NonNull
  public final TextInputEditText etFirstInput;

  @NonNull
  public final TextInputEditText etSecondInput;

  @NonNull
  public final FrameLayout flBetTypeTitle;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDisclaimer;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and passes it
   * to LayoutGameAnswerDisclaimerBinding.bind.
   */
  @NonNull
  public final LayoutGameAnswerDisclaimerBinding incDisclaimer;

  @NonNull
  public final TextInputLayout tilFirstInput;

  @NonNull
  public final TextInputLayout tilSecondInput;

  @NonNull
  public final TextView txtBetTypeTitle;

  @NonNull
  public final TextView txtForecast;

  @NonNull
  public final TextView txtMatch;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtTitle;

  private BottomSheetMakeGameBetAnswerBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnMakeBet, @NonNull TextInputEditText etFirstInput,
      @NonNull TextInputEditText etSecondInput, @NonNull FrameLayout flBetTypeTitle,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgClose, @NonNull ImageView imgDisclaimer,
      @NonNull LayoutGameAnswerDisclaimerBinding incDisclaimer,
      @NonNull TextInputLayout tilFirstInput, @NonNull TextInputLayout tilSecondInput,
      @NonNull TextView txtBetTypeTitle, @NonNull TextView txtForecast, @NonNull TextView txtMatch,
      @NonNull TextView txtName, @NonNull TextView txtRoi, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnMakeBet = btnMakeBet;
    this.etFirstInput = etFirstInput;
    this.etSecondInput = etSecondInput;
    this.flBetTypeTitle = flBetTypeTitle;
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.imgDisclaimer = imgDisclaimer;
    this.incDisclaimer = incDisclaimer;
    this.tilFirstInput = tilFirstInput;
    this.tilSecondInput = tilSecondInput;
    this.txtBetTypeTitle = txtBetTypeTitle;
    this.txtForecast = txtForecast;
    this.txtMatch = txtMatch;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMakeGameBetAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params here. The addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_make_game_bet_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMakeGameBetAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups follow field order. Each sets id before searching, so a break leaves id naming the
      // view that was not found.
      id = R.id.btnMakeBet;
      // findChildViewById is generic, so if the view with this id is of another class, assigning
      // it to a MaterialButton throws ClassCastException here rather than being reported as
      // missing.
      MaterialButton btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      id = R.id.etFirstInput;
      TextInputEditText etFirstInput = ViewBindings.findChildViewById(rootView, id);
      if (etFirstInput == null) {
        break missingId;
      }

      id = R.id.etSecondInput;
      TextInputEditText etSecondInput = ViewBindings.findChildViewById(rootView, id);
      if (etSecondInput == null) {
        break missingId;
      }

      id = R.id.flBetTypeTitle;
      FrameLayout flBetTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (flBetTypeTitle == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      id = R.id.incDisclaimer;
      // Typed as a plain View because only its presence is checked here; the typed children come
      // from the nested binding built next.
      View incDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (incDisclaimer == null) {
        break missingId;
      }
      // Runs the included layout's own bind on that view before tilFirstInput is searched, so any
      // failure it raises surfaces before later missing ids in this layout.
      LayoutGameAnswerDisclaimerBinding binding_incDisclaimer = LayoutGameAnswerDisclaimerBinding.bind(incDisclaimer);

      id = R.id.tilFirstInput;
      TextInputLayout tilFirstInput = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstInput == null) {
        break missingId;
      }

      id = R.id.tilSecondInput;
      TextInputLayout tilSecondInput = ViewBindings.findChildViewById(rootView, id);
      if (tilSecondInput == null) {
        break missingId;
      }

      id = R.id.txtBetTypeTitle;
      TextView txtBetTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBetTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtForecast;
      TextView txtForecast = ViewBindings.findChildViewById(rootView, id);
      if (txtForecast == null) {
        break missingId;
      }

      id = R.id.txtMatch;
      TextView txtMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtMatch == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeeded. If the root is another view type, the
      // cast to ScrollView throws ClassCastException.
      return new BottomSheetMakeGameBetAnswerBinding((ScrollView) rootView, btnMakeBet, etFirstInput,
          etSecondInput, flBetTypeTitle, imgAvatar, imgClose, imgDisclaimer, binding_incDisclaimer,
          tilFirstInput, tilSecondInput, txtBetTypeTitle, txtForecast, txtMatch, txtName, txtRoi,
          txtTitle);
    }
    // id holds the last id assigned before the break. For example, if txtRoi is missing, every
    // earlier view was found and the message names txtRoi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
