/*
 * Binds a dialog layout under a ConstraintLayout root: seven text views, four image views and one
 * plain View. bind looks up twelve required ids beneath the root in field order and stops at the
 * first missing one, reporting its resource name in a NullPointerException. Only when all twelve
 * are found does it cast the root and build the binding. There is no inflate factory, so the
 * caller supplies an already inflated root, and all fields are set once in the private
 * constructor.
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

public final class DialogDailySponsorPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so the element with this id must be a TextView or a subclass;
   * btnGetMoney has the same type.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnGetMoney;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final ImageView imgViewer;

  @NonNull
  public final ImageView ivSponsorLogo;

  @NonNull
  public final ImageView ivSponsorTitleBackground;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtPrizeAmount;

  @NonNull
  public final TextView txtPrizeDescription;

  @NonNull
  public final TextView txtPrizeSubtitle;

  @NonNull
  public final TextView txtPrizeTitle;

  /**
   * Plain View, so any view class with this id satisfies the lookup; this is the one entry whose
   * type cannot cause a ClassCastException.
   */
  @NonNull
  public final View vDivider;

  private DialogDailySponsorPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView btnGetMoney, @NonNull ImageView imgDisclaimer,
      @NonNull ImageView imgViewer, @NonNull ImageView ivSponsorLogo,
      @NonNull ImageView ivSponsorTitleBackground, @NonNull TextView txtDay,
      @NonNull TextView txtPrizeAmount, @NonNull TextView txtPrizeDescription,
      @NonNull TextView txtPrizeSubtitle, @NonNull TextView txtPrizeTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetMoney = btnGetMoney;
    this.imgDisclaimer = imgDisclaimer;
    this.imgViewer = imgViewer;
    this.ivSponsorLogo = ivSponsorLogo;
    this.ivSponsorTitleBackground = ivSponsorTitleBackground;
    this.txtDay = txtDay;
    this.txtPrizeAmount = txtPrizeAmount;
    this.txtPrizeDescription = txtPrizeDescription;
    this.txtPrizeSubtitle = txtPrizeSubtitle;
    this.txtPrizeTitle = txtPrizeTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySponsorPrizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById is generic, so if the view with this id is of the wrong class, assigning
      // it to a TextView variable throws ClassCastException here rather than being reported as
      // missing.
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetMoney;
      TextView btnGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMoney == null) {
        break missingId;
      }

      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      id = R.id.imgViewer;
      ImageView imgViewer = ViewBindings.findChildViewById(rootView, id);
      if (imgViewer == null) {
        break missingId;
      }

      id = R.id.ivSponsorLogo;
      ImageView ivSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorLogo == null) {
        break missingId;
      }

      id = R.id.ivSponsorTitleBackground;
      ImageView ivSponsorTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorTitleBackground == null) {
        break missingId;
      }

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtPrizeAmount;
      TextView txtPrizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeAmount == null) {
        break missingId;
      }

      id = R.id.txtPrizeDescription;
      TextView txtPrizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeDescription == null) {
        break missingId;
      }

      id = R.id.txtPrizeSubtitle;
      TextView txtPrizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeSubtitle == null) {
        break missingId;
      }

      id = R.id.txtPrizeTitle;
      TextView txtPrizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPrizeTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // This is the last lookup; reaching the return below means all twelve ids were found.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a root that is not a ConstraintLayout passes
      // every search and then fails here.
      return new DialogDailySponsorPrizeBinding((ConstraintLayout) rootView, btnClose, btnGetMoney,
          imgDisclaimer, imgViewer, ivSponsorLogo, ivSponsorTitleBackground, txtDay, txtPrizeAmount,
          txtPrizeDescription, txtPrizeSubtitle, txtPrizeTitle, vDivider);
    }
    // id still holds the failed id. For example, if only txtDay is absent, the six ids before it
    // resolved and the message names txtDay; later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
