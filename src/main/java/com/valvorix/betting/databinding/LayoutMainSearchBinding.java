/*
 * Wraps the main search bar layout, whose root is an AppBarLayout containing a card used as
 * toolbar, a gift button, an avatar image and a search text. bind casts the root once for the
 * appbar field, then looks up the other four children under it and throws on the first missing
 * one. As a result, the appbar field and getRoot return the same view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class LayoutMainSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton fabGift;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final TextView txtSearch;

  private LayoutMainSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton fabGift, @NonNull ImageView imgAvatar,
      @NonNull CardView toolbar, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fabGift = fabGift;
    this.imgAvatar = imgAvatar;
    this.toolbar = toolbar;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException before any missing children are checked.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.fabGift;
      FloatingActionButton fabGift = ViewBindings.findChildViewById(rootView, id);
      if (fabGift == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new LayoutMainSearchBinding((AppBarLayout) rootView, appbar, fabGift, imgAvatar,
          toolbar, txtSearch);
    }
    // id names the child whose lookup returned null. getResourceName turns it into the
    // package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
