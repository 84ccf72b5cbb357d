/*
 * Binds a layout rooted at a CoordinatorLayout that holds an app bar, a collapsing toolbar, an
 * included header, a SwipeRefreshLayout, a RecyclerView and a Toolbar. The root is also exposed as
 * clRoot. bind checks the ids in a fixed order and wraps the header in its own binding. It returns
 * an instance only when all six lookups succeed, and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvorix.betting.R;

public final class FragmentBookBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView under the root's own id.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * A nested binding for the included header layout; its views are reached through this object.
   */
  @NonNull
  public final LayoutBookHeaderBinding layoutBookHeader;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final RecyclerView rvData;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar, so code that sets it as an action
   * bar needs the AppCompat API.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentBookBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull LayoutBookHeaderBinding layoutBookHeader, @NonNull SwipeRefreshLayout llRefresh,
      @NonNull RecyclerView rvData, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.collapsing = collapsing;
    this.layoutBookHeader = layoutBookHeader;
    this.llRefresh = llRefresh;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root cast comes after the appBar lookup: a wrong root type that lacks appBar reports
      // that missing id, and otherwise fails here with a ClassCastException.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.layoutBookHeader;
      // Fetched as a plain View and wrapped by LayoutBookHeaderBinding.bind only after the null
      // check.
      View layoutBookHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookHeader == null) {
        break missingId;
      }
      LayoutBookHeaderBinding binding_layoutBookHeader = LayoutBookHeaderBinding.bind(layoutBookHeader);

      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; clRoot and the first argument are the same view.
      return new FragmentBookBinding((CoordinatorLayout) rootView, appBar, clRoot, collapsing,
          binding_layoutBookHeader, llRefresh, rvData, toolbar);
    }
    // Reached only by a break; for example, a missing toolbar gives a message ending in
    // :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
