/*
 * Binds a ConstraintLayout root to fifteen child views: two images, a StarsView, six text views
 * and six plain Views. bind looks each up by ID in a fixed order, stops at the first one absent
 * and throws a NullPointerException that names it; only when all fifteen are present does it cast
 * the root and call the private constructor. The fields are assigned once there and never change,
 * so a binding stays tied to the view tree it was made from.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class LayoutBookHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final StarsView svStarsScore;

  @NonNull
  public final TextView txtDescriptionShort;

  @NonNull
  public final TextView txtDescriptionTint;

  @NonNull
  public final TextView txtOpenSite;

  @NonNull
  public final TextView txtRatingScore;

  @NonNull
  public final TextView txtReviews;

  @NonNull
  public final TextView txtReviewsCount;

  /**
   * This and the next five fields are typed as plain View, so the lookup accepts a child of any
   * class with the matching ID.
   */
  @NonNull
  public final View vDescriptionClickArea;

  @NonNull
  public final View vOpenSiteBg;

  @NonNull
  public final View vOpenSiteClickArea;

  @NonNull
  public final View vRatingsClickArea;

  @NonNull
  public final View vReviewClickArea;

  @NonNull
  public final View view9;

  /**
   * Parameter order must match the argument order in bind; because many parameters share a type,
   * swapping two would still compile and bind the wrong views.
   */
  private LayoutBookHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdd,
      @NonNull ImageView imgLogo, @NonNull StarsView svStarsScore,
      @NonNull TextView txtDescriptionShort, @NonNull TextView txtDescriptionTint,
      @NonNull TextView txtOpenSite, @NonNull TextView txtRatingScore, @NonNull TextView txtReviews,
      @NonNull TextView txtReviewsCount, @NonNull View vDescriptionClickArea,
      @NonNull View vOpenSiteBg, @NonNull View vOpenSiteClickArea, @NonNull View vRatingsClickArea,
      @NonNull View vReviewClickArea, @NonNull View view9) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgLogo = imgLogo;
    this.svStarsScore = svStarsScore;
    this.txtDescriptionShort = txtDescriptionShort;
    this.txtDescriptionTint = txtDescriptionTint;
    this.txtOpenSite = txtOpenSite;
    this.txtRatingScore = txtRatingScore;
    this.txtReviews = txtReviews;
    this.txtReviewsCount = txtReviewsCount;
    this.vDescriptionClickArea = vDescriptionClickArea;
    this.vOpenSiteBg = vOpenSiteBg;
    this.vOpenSiteClickArea = vOpenSiteClickArea;
    this.vRatingsClickArea = vRatingsClickArea;
    this.vReviewClickArea = vReviewClickArea;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for; declared before the block so the code after it
    // can still read it.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and the first null breaks out, so a layout
      // missing both imgLogo and view9 reports only imgLogo.
      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.svStarsScore;
      // Assigning to a StarsView local checks the found view's class, so a view of another class
      // with this ID throws ClassCastException here instead of reaching the missing-ID path.
      StarsView svStarsScore = ViewBindings.findChildViewById(rootView, id);
      if (svStarsScore == null) {
        break missingId;
      }

      id = R.id.txtDescriptionShort;
      TextView txtDescriptionShort = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionShort == null) {
        break missingId;
      }

      id = R.id.txtDescriptionTint;
      TextView txtDescriptionTint = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTint == null) {
        break missingId;
      }

      id = R.id.txtOpenSite;
      TextView txtOpenSite = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenSite == null) {
        break missingId;
      }

      id = R.id.txtRatingScore;
      TextView txtRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingScore == null) {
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

      id = R.id.vDescriptionClickArea;
      View vDescriptionClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vDescriptionClickArea == null) {
        break missingId;
      }

      id = R.id.vOpenSiteBg;
      View vOpenSiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vOpenSiteBg == null) {
        break missingId;
      }

      id = R.id.vOpenSiteClickArea;
      View vOpenSiteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vOpenSiteClickArea == null) {
        break missingId;
      }

      id = R.id.vRatingsClickArea;
      View vRatingsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vRatingsClickArea == null) {
        break missingId;
      }

      id = R.id.vReviewClickArea;
      View vReviewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vReviewClickArea == null) {
        break missingId;
      }

      id = R.id.view9;
      // view9 is the last required child; getting past this check means every lookup succeeded.
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of the wrong type is
      // detected after all child lookups rather than before.
      return new LayoutBookHeaderBinding((ConstraintLayout) rootView, imgAdd, imgLogo,
          svStarsScore, txtDescriptionShort, txtDescriptionTint, txtOpenSite, txtRatingScore,
          txtReviews, txtReviewsCount, vDescriptionClickArea, vOpenSiteBg, vOpenSiteClickArea,
          vRatingsClickArea, vReviewClickArea, view9);
    }
    // getResourceName turns the int ID into its package, type and entry name, so the message reads
    // as a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
