/*
 * Binds a layout whose root is a single ImageView; the btnFavorite field and the root are the same
 * view. inflate builds the view, then passes it to bind.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemMatchCardFavoriteBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView btnFavorite;

  private ItemMatchCardFavoriteBinding(@NonNull ImageView rootView,
      @NonNull ImageView btnFavorite) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params resolve against it but attaches the view separately; when
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_match_card_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardFavoriteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself, so no child lookup is needed; a root of another class fails
    // here with ClassCastException.
    ImageView btnFavorite = (ImageView) rootView;

    return new ItemMatchCardFavoriteBinding((ImageView) rootView, btnFavorite);
  }
}
