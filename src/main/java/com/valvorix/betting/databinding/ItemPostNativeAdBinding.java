/*
 * Binds the item_post_native_ad layout, whose root is a ConstraintLayout: an action TextView,
 * three images and two text views are found by id, while ltContainer is the root itself. inflate
 * creates the tree, adds it to the parent only on request, and hands it to bind. bind resolves the
 * ids in a fixed order and throws a NullPointerException that names the first id it cannot find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemPostNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgAdLogo;

  @NonNull
  public final ImageView imgDisclaimer;

  /**
   * Points at the same ConstraintLayout as rootView; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * The argument order in bind must match these parameters; several share a type, so a swap would
   * compile and silently mislabel views.
   */
  private ItemPostNativeAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView imgAd, @NonNull ImageView imgAdLogo, @NonNull ImageView imgDisclaimer,
      @NonNull ConstraintLayout ltContainer, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgAd = imgAd;
    this.imgAdLogo = imgAdLogo;
    this.imgDisclaimer = imgDisclaimer;
    this.ltContainer = ltContainer;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout parameters; the later addView is what attaches
    // the row.
    View root = inflater.inflate(R.layout.item_post_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.imgAd;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.imgAdLogo;
      ImageView imgAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      // This root cast sits between the lookups. A root of the wrong type throws
      // ClassCastException only after the first four children are found, and a missing one of
      // those four is reported ahead of it.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast again for the private field.
      return new ItemPostNativeAdBinding((ConstraintLayout) rootView, btnAction, imgAd, imgAdLogo,
          imgDisclaimer, ltContainer, txtSubTitle, txtTitle);
    }
    // Example: if imgAdLogo is missing, btnAction and imgAd resolve and the break leaves id at
    // R.id.imgAdLogo, so the message names it; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
