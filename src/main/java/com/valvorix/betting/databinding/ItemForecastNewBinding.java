/*
 * Binds a forecast card whose root is a MaterialCardView holding a ConstraintLayout of bet, team,
 * author and ad views. inflate builds the tree; bind resolves every required child by id in a
 * fixed order, wraps the ad container in its own nested binding, and builds one holder of final
 * fields from the results. The first child not found ends the lookups and raises an exception
 * naming that id, so later children are never checked. The root is also exposed as cvForecast, so
 * both fields refer to one card.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.BetsFormView;
import com.valvorix.betting.ui.ExpandableTextView;

public final class ItemForecastNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnMakeBet;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Same object as rootView, since bind casts the root instead of looking up a child.
   */
  @NonNull
  public final MaterialCardView cvForecast;

  @NonNull
  public final FrameLayout flMakeBet;

  @NonNull
  public final BetsFormView fvBetsStatistics;

  /**
   * A Group is still a View with its own id, so it must be present in the layout and is resolved
   * by the same lookup as ordinary children.
   */
  @NonNull
  public final Group gpFacts;

  @NonNull
  public final Group gpRepeatWithBook;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  @NonNull
  public final ImageView imgRepeatBetInBook;

  @NonNull
  public final ImageView imgRepeatBetInBookDisclaimer;

  /**
   * Holds a nested binding built from the child view with id ltAdContainer, not that view itself.
   */
  @NonNull
  public final LayoutForecastOfTheDayAdBinding ltAdContainer;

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
  public final TextView txtName;

  @NonNull
  public final TextView txtRepeatBetInBook;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtRoiValue;

  @NonNull
  public final TextView txtTeams;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vFactsBackground;

  @NonNull
  public final View vMatchClickArea;

  @NonNull
  public final View vProfileClickArea;

  @NonNull
  public final View vRepeatBetInBook;

  @NonNull
  public final View vRepeatBetInBookClickArea;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTitleDivider;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged and, all fields
   * being final, none is reassigned afterwards.
   */
  private ItemForecastNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnMakeBet, @NonNull ConstraintLayout clRoot,
      @NonNull MaterialCardView cvForecast, @NonNull FrameLayout flMakeBet,
      @NonNull BetsFormView fvBetsStatistics, @NonNull Group gpFacts,
      @NonNull Group gpRepeatWithBook, @NonNull ImageView imgAvatar, @NonNull ImageView imgAwayTeam,
      @NonNull ImageView imgHomeTeam, @NonNull ImageView imgRepeatBetInBook,
      @NonNull ImageView imgRepeatBetInBookDisclaimer,
      @NonNull LayoutForecastOfTheDayAdBinding ltAdContainer,
      @NonNull ExpandableTextView txtBetDescription, @NonNull TextView txtBetTitle,
      @NonNull TextView txtFactTitle, @NonNull TextView txtFacts, @NonNull TextView txtMakeBet,
      @NonNull TextView txtName, @NonNull TextView txtRepeatBetInBook, @NonNull TextView txtRoi,
      @NonNull TextView txtRoiValue, @NonNull TextView txtTeams, @NonNull View vDivider,
      @NonNull View vFactsBackground, @NonNull View vMatchClickArea,
      @NonNull View vProfileClickArea, @NonNull View vRepeatBetInBook,
      @NonNull View vRepeatBetInBookClickArea, @NonNull View vStatus, @NonNull View vTitleDivider) {
    this.rootView = rootView;
    this.btnMakeBet = btnMakeBet;
    this.clRoot = clRoot;
    this.cvForecast = cvForecast;
    this.flMakeBet = flMakeBet;
    this.fvBetsStatistics = fvBetsStatistics;
    this.gpFacts = gpFacts;
    this.gpRepeatWithBook = gpRepeatWithBook;
    this.imgAvatar = imgAvatar;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.imgRepeatBetInBook = imgRepeatBetInBook;
    this.imgRepeatBetInBookDisclaimer = imgRepeatBetInBookDisclaimer;
    this.ltAdContainer = ltAdContainer;
    this.txtBetDescription = txtBetDescription;
    this.txtBetTitle = txtBetTitle;
    this.txtFactTitle = txtFactTitle;
    this.txtFacts = txtFacts;
    this.txtMakeBet = txtMakeBet;
    this.txtName = txtName;
    this.txtRepeatBetInBook = txtRepeatBetInBook;
    this.txtRoi = txtRoi;
    this.txtRoiValue = txtRoiValue;
    this.txtTeams = txtTeams;
    this.vDivider = vDivider;
    this.vFactsBackground = vFactsBackground;
    this.vMatchClickArea = vMatchClickArea;
    this.vProfileClickArea = vProfileClickArea;
    this.vRepeatBetInBook = vRepeatBetInBook;
    this.vRepeatBetInBookClickArea = vRepeatBetInBookClickArea;
    this.vStatus = vStatus;
    this.vTitleDivider = vTitleDivider;
  }

  /**
   * Returns the card root, the same instance as cvForecast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params, then attaches by hand
    // when asked, which needs a non-null parent, and always finishes in bind.
    View root = inflater.inflate(R.layout.item_forecast_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastNewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    // A labeled block: any break jumps past the return to the throw, with id left at the last id
    // tried.
    missingId: {
      // Lookups start here; each sets id before searching so the throw below reports the right
      // view.
      id = R.id.btnMakeBet;
      MaterialButton btnMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeBet == null) {
        break missingId;
      }

      // clRoot is a real child looked up by id, unlike cvForecast below, which is the root itself.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // The card root is cast and reused as cvForecast; a root of another type throws
      // ClassCastException here, after btnMakeBet and clRoot were already resolved.
      MaterialCardView cvForecast = (MaterialCardView) rootView;

      id = R.id.flMakeBet;
      FrameLayout flMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (flMakeBet == null) {
        break missingId;
      }

      id = R.id.fvBetsStatistics;
      // The lookup's type parameter makes this an unchecked cast to BetsFormView; a view of
      // another class with this id fails with ClassCastException, not the missing-id message.
      BetsFormView fvBetsStatistics = ViewBindings.findChildViewById(rootView, id);
      if (fvBetsStatistics == null) {
        break missingId;
      }

      id = R.id.gpFacts;
      Group gpFacts = ViewBindings.findChildViewById(rootView, id);
      if (gpFacts == null) {
        break missingId;
      }

      id = R.id.gpRepeatWithBook;
      Group gpRepeatWithBook = ViewBindings.findChildViewById(rootView, id);
      if (gpRepeatWithBook == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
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

      id = R.id.imgRepeatBetInBook;
      ImageView imgRepeatBetInBook = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeatBetInBook == null) {
        break missingId;
      }

      id = R.id.imgRepeatBetInBookDisclaimer;
      ImageView imgRepeatBetInBookDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeatBetInBookDisclaimer == null) {
        break missingId;
      }

      id = R.id.ltAdContainer;
      // Looked up as a plain View, since only its nested binding is stored; the null check keeps a
      // missing container on the missing-id path.
      View ltAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltAdContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the container was found; an exception from it is not
      // caught here and leaves this method directly, without the missing-id message.
      LayoutForecastOfTheDayAdBinding binding_ltAdContainer = LayoutForecastOfTheDayAdBinding.bind(ltAdContainer);

      id = R.id.txtBetDescription;
      // Same typed lookup for the project's expandable text view; nothing here sets its text or
      // expansion state.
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

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRepeatBetInBook;
      TextView txtRepeatBetInBook = ViewBindings.findChildViewById(rootView, id);
      if (txtRepeatBetInBook == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtRoiValue;
      TextView txtRoiValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRoiValue == null) {
        break missingId;
      }

      id = R.id.txtTeams;
      TextView txtTeams = ViewBindings.findChildViewById(rootView, id);
      if (txtTeams == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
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

      id = R.id.vProfileClickArea;
      View vProfileClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vProfileClickArea == null) {
        break missingId;
      }

      id = R.id.vRepeatBetInBook;
      View vRepeatBetInBook = ViewBindings.findChildViewById(rootView, id);
      if (vRepeatBetInBook == null) {
        break missingId;
      }

      id = R.id.vRepeatBetInBookClickArea;
      View vRepeatBetInBookClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vRepeatBetInBookClickArea == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all 30 lookups succeeded.
      id = R.id.vTitleDivider;
      View vTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTitleDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many share the type View or
      // TextView, so a swap would still compile but bind the wrong views. The nested binding is
      // passed here, not the raw container view.
      return new ItemForecastNewBinding((MaterialCardView) rootView, btnMakeBet, clRoot,
          cvForecast, flMakeBet, fvBetsStatistics, gpFacts, gpRepeatWithBook, imgAvatar,
          imgAwayTeam, imgHomeTeam, imgRepeatBetInBook, imgRepeatBetInBookDisclaimer,
          binding_ltAdContainer, txtBetDescription, txtBetTitle, txtFactTitle, txtFacts,
          txtMakeBet, txtName, txtRepeatBetInBook, txtRoi, txtRoiValue, txtTeams, vDivider,
          vFactsBackground, vMatchClickArea, vProfileClickArea, vRepeatBetInBook,
          vRepeatBetInBookClickArea, vStatus, vTitleDivider);
    }
    // Converts the failing id to its full resource name; for example, a layout lacking vStatus
    // ends here with id equal to R.id.vStatus after 28 successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name; the integer id itself is not
    // included.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
