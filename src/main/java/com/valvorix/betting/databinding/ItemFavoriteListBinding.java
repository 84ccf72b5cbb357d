/*
 * Binds item_favorite_list, a MaterialCardView root containing two ImageViews and a TextView.
 * inflate creates the card and delegates to bind, which resolves imgCover, imgRemove and txtName
 * in that order and returns a binding only when all three are found.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemFavoriteListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance comes from bind with all three children already resolved.
   */
  private ItemFavoriteListBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgRemove, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgRemove = imgRemove;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each miss records the ID and leaves the block at once, so later lookups are skipped.
      ImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.imgCover);
      if (imgCover == null) {
        id = R.id.imgCover;
        break missingId;
      }

      ImageView imgRemove = ViewBindings.findChildViewById(rootView, R.id.imgRemove);
      if (imgRemove == null) {
        id = R.id.imgRemove;
        break missingId;
      }

      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txtName);
      if (txtName == null) {
        id = R.id.txtName;
        break missingId;
      }

      // The root must be a MaterialCardView; other types throw ClassCastException even when every
      // child is present.
      return new ItemFavoriteListBinding((MaterialCardView) rootView, imgCover, imgRemove, txtName);
    }
    // If imgRemove is the only missing view, id holds R.id.imgRemove here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
