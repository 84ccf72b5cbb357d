/*
 * Binds item_fav_match_center_pre_match, a MaterialCardView root containing a child view with ID
 * ltMatch. bind locates that child, builds an ItemMatchCenterPreMatchBinding from it and stores
 * the result, so the card and its inner layout are resolved together in one call.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemFavMatchCenterPreMatchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the nested binding made from the ltMatch child found inside the card.
   */
  @NonNull
  public final ItemMatchCenterPreMatchBinding ltMatch;

  private ItemFavMatchCenterPreMatchBinding(@NonNull MaterialCardView rootView,
      @NonNull ItemMatchCenterPreMatchBinding ltMatch) {
    this.rootView = rootView;
    this.ltMatch = ltMatch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavMatchCenterPreMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_match_center_pre_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavMatchCenterPreMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means the card has no ltMatch descendant; control then jumps to the throw
      // below with that ID.
      View ltMatch = ViewBindings.findChildViewById(rootView, R.id.ltMatch);
      if (ltMatch == null) {
        id = R.id.ltMatch;
        break missingId;
      }
      // Called only after the null check. Exceptions from the nested bind propagate out of this
      // method unchanged.
      ItemMatchCenterPreMatchBinding binding_ltMatch = ItemMatchCenterPreMatchBinding.bind(ltMatch);

      // The cast throws ClassCastException if the root is not a MaterialCardView, even though the
      // nested lookup already succeeded.
      return new ItemFavMatchCenterPreMatchBinding((MaterialCardView) rootView, binding_ltMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
