/*
 * Gives typed access to the views of a card-shaped search list row built from the item_search_list
 * layout. inflate creates the view tree and hands its root to bind, which finds each named child
 * once and stores it in a final field, so callers reach the images, texts and divider without
 * further lookups. The root card and the cvForecast field are one object, because bind takes
 * cvForecast from the root itself. If any required child is absent, bind throws before an instance
 * exists, so every field of a returned binding is set.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemSearchListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same view that getRoot returns, because bind casts the root into it instead of
   * looking it up.
   */
  @NonNull
  public final MaterialCardView cvForecast;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ConstraintLayout ltRoot;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final View vBottom;

  private ItemSearchListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvForecast, @NonNull ImageView imgAction,
      @NonNull ImageView imgCover, @NonNull ConstraintLayout ltRoot, @NonNull TextView txtName,
      @NonNull TextView txtType, @NonNull View vBottom) {
    this.rootView = rootView;
    this.cvForecast = cvForecast;
    this.imgAction = imgAction;
    this.imgCover = imgCover;
    this.ltRoot = ltRoot;
    this.txtName = txtName;
    this.txtType = txtType;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the row,
    // while adding the row is left to the attachToParent flag below.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    // parent must be non-null whenever this flag is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast with no check, so a root that is not a MaterialCardView throws
      // ClassCastException here rather than the missing-view error below.
      MaterialCardView cvForecast = (MaterialCardView) rootView;

      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ltRoot;
      ConstraintLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      return new ItemSearchListBinding((MaterialCardView) rootView, cvForecast, imgAction, imgCover,
          ltRoot, txtName, txtType, vBottom);
    }
    // id still holds the last id tried, so the message names the first missing child in lookup
    // order; for example, if imgAction is found but imgCover is not, the message carries
    // imgCover's resource name and ltRoot is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
