/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, a list, a card used as the toolbar
 * field and a search text. bind checks four children by ID in order, stops at the first absent one
 * and throws with its resource name. Otherwise it stores them along with the root, which also
 * fills mainContent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class FragmentMainMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialCardView toolbar;

  @NonNull
  public final TextView txtSearch;

  private FragmentMainMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout mainContent,
      @NonNull RecyclerView rvData, @NonNull MaterialCardView toolbar,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainContent = mainContent;
    this.rvData = rvData;
    this.toolbar = toolbar;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This view is not looked up: the root itself serves as mainContent. The cast therefore
      // throws ClassCastException for a root that is not a CoordinatorLayout, before rvData is
      // searched, and no ID is ever reported for this field.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialCardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new FragmentMainMoreBinding((CoordinatorLayout) rootView, appbar, mainContent, rvData,
          toolbar, txtSearch);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view. For
    // example, if the list is absent it ends in "com.valvorix.betting:id/rvData".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
