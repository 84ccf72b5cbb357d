/*
 * Binds item_favorites_empty_placement, whose MaterialCardView root doubles as cvTitle and
 * contains a TextView named txtTitle. bind casts the root once before the lookup block, then
 * searches for txtTitle, returning the binding or throwing with the missing ID's name.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemFavoritesEmptyPlacementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, so changes made through either field affect the one card.
   */
  @NonNull
  public final MaterialCardView cvTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemFavoritesEmptyPlacementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cvTitle = cvTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesEmptyPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_empty_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesEmptyPlacementBinding bind(@NonNull View rootView) {
    // The cast sits outside the labeled block, so a root that is not a MaterialCardView fails with
    // ClassCastException before txtTitle is looked up.
    MaterialCardView cvTitle = (MaterialCardView) rootView;

    int id;
    missingId: {
      // Only txtTitle needs a lookup, since cvTitle is the root and ViewBindings.findChildViewById
      // searches below it.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }

      return new ItemFavoritesEmptyPlacementBinding((MaterialCardView) rootView, cvTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
