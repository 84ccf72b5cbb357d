package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class ItemBooksRatingWithBonusBinding implements ViewBinding {
  /**
   * The CardView passed to bind; ltRootContainer refers to this same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, so it
   * acts as a handle on several views at once rather than drawing anything itself.
   */
  @NonNull
  public final Group gpPartner;

  @NonNull
  public final ImageView imgBiPartner;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgNextBonus;

  @NonNull
  public final ImageView imgPreviousBonus;

  /**
   * Not looked up by id; bind fills it by casting the root.
   */
  @NonNull
  public final CardView ltRootContainer;

  @NonNull
  public final StarsView svRating;

  @NonNull
  public final TextView txtBiPartner;

  @NonNull
  public final TextView txtGetBonus;

  @NonNull
  public final TextView txtOpenSite;

  @NonNull
  public final TextView txtOverview;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtReviews;

  @NonNull
  public final TextView txtReviewsCount;

  /**
   * A TextSwitcher holds two TextViews and shows the other one on each setText, using any in and
   * out animations set on it.
   */
  @NonNull
  public final TextSwitcher txtSwitcherBonusDescription;

  @NonNull
  public final TextSwitcher txtSwitcherBonusValue;

  @NonNull
  public final View vGetBonus;

  @NonNull
  public final View vGradesClickArea;

  @NonNull
  public final View vOpenSiteBg;

  @NonNull
  public final View vReviewsClickArea;

  @NonNull
  public final View view9;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null,
   * with ltRootContainer the same object as rootView.
   */
  private ItemBooksRatingWithBonusBinding(@NonNull CardView rootView, @NonNull Group gpPartner,
      @NonNull ImageView imgBiPartner, @NonNull ImageView imgLogo, @NonNull ImageView imgNextBonus,
      @NonNull ImageView imgPreviousBonus, @NonNull CardView ltRootContainer,
      @NonNull StarsView svRating, @NonNull TextView txtBiPartner, @NonNull TextView txtGetBonus,
      @NonNull TextView txtOpenSite, @NonNull TextView txtOverview, @NonNull TextView txtPosition,
      @NonNull TextView txtRating, @NonNull TextView txtReviews, @NonNull TextView txtReviewsCount,
      @NonNull TextSwitcher txtSwitcherBonusDescription,
      @NonNull TextSwitcher txtSwitcherBonusValue, @NonNull View vGetBonus,
      @NonNull View vGradesClickArea, @NonNull View vOpenSiteBg, @NonNull View vReviewsClickArea,
      @NonNull View view9) {
    this.rootView = rootView;
    this.gpPartner = gpPartner;
    this.imgBiPartner = imgBiPartner;
    this.imgLogo = imgLogo;
    this.imgNextBonus = imgNextBonus;
    this.imgPreviousBonus = imgPreviousBonus;
    this.ltRootContainer = ltRootContainer;
    this.svRating = svRating;
    this.txtBiPartner = txtBiPartner;
    this.txtGetBonus = txtGetBonus;
    this.txtOpenSite = txtOpenSite;
    this.txtOverview = txtOverview;
    this.txtPosition = txtPosition;
    this.txtRating = txtRating;
    this.txtReviews = txtReviews;
    this.txtReviewsCount = txtReviewsCount;
    this.txtSwitcherBonusDescription = txtSwitcherBonusDescription;
    this.txtSwitcherBonusValue = txtSwitcherBonusValue;
    this.vGetBonus = vGetBonus;
    this.vGradesClickArea = vGradesClickArea;
    this.vOpenSiteBg = vOpenSiteBg;
    this.vReviewsClickArea = vReviewsClickArea;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBooksRatingWithBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new CardView rather than parent, while
    // parent still supplies layout params; that CardView is what bind expects.
    View root = inflater.inflate(R.layout.item_books_rating_with_bonus, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBooksRatingWithBonusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.gpPartner;
      // Each lookup searches below rootView and assigns to the declared type; a view of another
      // class under that id fails with ClassCastException instead of the missing-view error.
      Group gpPartner = ViewBindings.findChildViewById(rootView, id);
      if (gpPartner == null) {
        break missingId;
      }

      id = R.id.imgBiPartner;
      ImageView imgBiPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgBiPartner == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgNextBonus;
      ImageView imgNextBonus = ViewBindings.findChildViewById(rootView, id);
      if (imgNextBonus == null) {
        break missingId;
      }

      id = R.id.imgPreviousBonus;
      ImageView imgPreviousBonus = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousBonus == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a CardView is only noticed if the first
      // five children are found; otherwise the missing-view error is thrown first.
      CardView ltRootContainer = (CardView) rootView;

      id = R.id.svRating;
      // Same rule as the other lookups: the view under svRating must be a StarsView.
      StarsView svRating = ViewBindings.findChildViewById(rootView, id);
      if (svRating == null) {
        break missingId;
      }

      id = R.id.txtBiPartner;
      TextView txtBiPartner = ViewBindings.findChildViewById(rootView, id);
      if (txtBiPartner == null) {
        break missingId;
      }

      id = R.id.txtGetBonus;
      TextView txtGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtGetBonus == null) {
        break missingId;
      }

      id = R.id.txtOpenSite;
      TextView txtOpenSite = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenSite == null) {
        break missingId;
      }

      id = R.id.txtOverview;
      TextView txtOverview = ViewBindings.findChildViewById(rootView, id);
      if (txtOverview == null) {
        break missingId;
      }

      id = R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtReviews;
      TextView txtReviews = ViewBindings.findChildViewById(rootView, id);
      if (txtReviews == null) {
        break missingId;
      }

      id = R.id.txtReviewsCount;
      TextView txtReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewsCount == null) {
        break missingId;
      }

      id = R.id.txtSwitcherBonusDescription;
      // Both switchers are required; a plain TextView under this id would fail the assignment
      // rather than be reported as missing.
      TextSwitcher txtSwitcherBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitcherBonusDescription == null) {
        break missingId;
      }

      id = R.id.txtSwitcherBonusValue;
      TextSwitcher txtSwitcherBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitcherBonusValue == null) {
        break missingId;
      }

      id = R.id.vGetBonus;
      View vGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (vGetBonus == null) {
        break missingId;
      }

      id = R.id.vGradesClickArea;
      View vGradesClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vGradesClickArea == null) {
        break missingId;
      }

      id = R.id.vOpenSiteBg;
      View vOpenSiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vOpenSiteBg == null) {
        break missingId;
      }

      id = R.id.vReviewsClickArea;
      View vReviewsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vReviewsClickArea == null) {
        break missingId;
      }

      id = R.id.view9;
      // Last lookup; once it passes, all twenty-one children are present.
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The second cast of the same root always succeeds here, since the earlier one already
      // passed.
      return new ItemBooksRatingWithBonusBinding((CardView) rootView, gpPartner, imgBiPartner,
          imgLogo, imgNextBonus, imgPreviousBonus, ltRootContainer, svRating, txtBiPartner,
          txtGetBonus, txtOpenSite, txtOverview, txtPosition, txtRating, txtReviews, txtReviewsCount,
          txtSwitcherBonusDescription, txtSwitcherBonusValue, vGetBonus, vGradesClickArea,
          vOpenSiteBg, vReviewsClickArea, view9);
    }
    // id still holds the lookup that failed; with gpPartner absent, for example, nothing else is
    // searched, and the message names gpPartner in package:id/gpPartner form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
