/*
 * Binds item_fav_match_center_match_ended, a MaterialCardView root that includes a child layout
 * with ID ltMatch. bind first locates that child view and then hands it to
 * ItemMatchCenterMatchEndedBinding.bind, so the outer binding exposes the nested binding instead
 * of a raw View.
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

public final class ItemFavMatchCenterMatchEndedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Built from the ltMatch view found inside this card rather than from the card itself.
   */
  @NonNull
  public final ItemMatchCenterMatchEndedBinding ltMatch;

  private ItemFavMatchCenterMatchEndedBinding(@NonNull MaterialCardView rootView,
      @NonNull ItemMatchCenterMatchEndedBinding ltMatch) {
    this.rootView = rootView;
    this.ltMatch = ltMatch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavMatchCenterMatchEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_match_center_match_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavMatchCenterMatchEndedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View ltMatch = ViewBindings.findChildViewById(rootView, R.id.ltMatch);
      if (ltMatch == null) {
        id = R.id.ltMatch;
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws for its own missing views propagates out of this bind unchanged.
      ItemMatchCenterMatchEndedBinding binding_ltMatch = ItemMatchCenterMatchEndedBinding.bind(ltMatch);

      // The cast requires the root to be a MaterialCardView, or ClassCastException is thrown after
      // the nested binding was already built.
      return new ItemFavMatchCenterMatchEndedBinding((MaterialCardView) rootView, binding_ltMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
