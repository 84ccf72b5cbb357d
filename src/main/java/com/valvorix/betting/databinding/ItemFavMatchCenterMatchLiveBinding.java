/*
 * Binds item_fav_match_center_match_live, a MaterialCardView root wrapping a child view with ID
 * ltMatch. bind finds that child and passes it to ItemMatchCenterMatchLiveBinding.bind, storing
 * the resulting nested binding so callers reach the inner views through ltMatch.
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

public final class ItemFavMatchCenterMatchLiveBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the ltMatch child, not for this card root.
   */
  @NonNull
  public final ItemMatchCenterMatchLiveBinding ltMatch;

  private ItemFavMatchCenterMatchLiveBinding(@NonNull MaterialCardView rootView,
      @NonNull ItemMatchCenterMatchLiveBinding ltMatch) {
    this.rootView = rootView;
    this.ltMatch = ltMatch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavMatchCenterMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_match_center_match_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavMatchCenterMatchLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched among the card's descendants; if absent, id is set and the error path names
      // ltMatch.
      View ltMatch = ViewBindings.findChildViewById(rootView, R.id.ltMatch);
      if (ltMatch == null) {
        id = R.id.ltMatch;
        break missingId;
      }
      // Reached only with a non-null child, so the nested bind always gets a real view. A failure
      // inside it is not caught here and leaves this method as thrown.
      ItemMatchCenterMatchLiveBinding binding_ltMatch = ItemMatchCenterMatchLiveBinding.bind(ltMatch);

      // A root that is not a MaterialCardView throws ClassCastException here, after the nested
      // binding already succeeded.
      return new ItemFavMatchCenterMatchLiveBinding((MaterialCardView) rootView, binding_ltMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
