/*
 * Holds an AppBarLayout root together with a card view and a title text view found inside it. bind
 * casts the root first, then looks up the two children, and either returns a binding or throws a
 * NullPointerException naming the first child that was absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valvorix.betting.R;

public final class LayoutBlogsSearchBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final TextView txtMenuTitle;

  private LayoutBlogsSearchBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView toolbar, @NonNull TextView txtMenuTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.txtMenuTitle = txtMenuTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlogsSearchBinding bind(@NonNull View rootView) {
    // The root is itself the appbar field, so it is taken by cast rather than looked up; a root of
    // any other type fails here with ClassCastException before any child is checked.
    AppBarLayout appbar = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtMenuTitle;
      TextView txtMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuTitle == null) {
        break missingId;
      }

      // appbar and rootView both receive the same object, so the two fields alias one view.
      return new LayoutBlogsSearchBinding((AppBarLayout) rootView, appbar, toolbar, txtMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
