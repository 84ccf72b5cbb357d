/*
 * Gives typed access to a layout rooted in a ConstraintLayout that holds two image views and a
 * title text view. inflate builds the view tree and can add it to a parent, then hands the new
 * root to bind. bind finds the three children by id in order and either builds the binding or
 * throws, naming the first one that is absent.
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

public final class NewDesignItemBandAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdImage;

  @NonNull
  public final ImageView imgAdLogo;

  @NonNull
  public final TextView txtAdTitle;

  private NewDesignItemBandAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAdImage, @NonNull ImageView imgAdLogo, @NonNull TextView txtAdTitle) {
    this.rootView = rootView;
    this.imgAdImage = imgAdImage;
    this.imgAdLogo = imgAdLogo;
    this.txtAdTitle = txtAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDesignItemBandAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, while
    // still taking layout params from parent. Adding the root by hand afterwards means bind always
    // receives the inflated view itself.
    View root = inflater.inflate(R.layout.new_design_item_band_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDesignItemBandAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgAdImage;
      ImageView imgAdImage = ViewBindings.findChildViewById(rootView, id);
      if (imgAdImage == null) {
        break missingId;
      }

      id = R.id.imgAdLogo;
      ImageView imgAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      // Requires the inflated or given root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new NewDesignItemBandAdBinding((ConstraintLayout) rootView, imgAdImage, imgAdLogo,
          txtAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the lookup that returned null, and its resource name
    // goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
