/*
 * Binds a CoordinatorLayout-rooted layout with an app bar, a collapsing toolbar, an included
 * header, a refresh container and a list. Ids are checked in order, and the name of the first
 * missing one goes into the exception. The header include becomes a nested binding. clRoot is the
 * root itself, so the holder exposes the root twice: as clRoot and through getRoot.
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

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView and getRoot's result; it is never looked up by id.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final LayoutGamePlatformHeaderBinding incGameHeader;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final RecyclerView rvData;

  /**
   * This is the appcompat Toolbar class, so a view with this id of another toolbar class fails the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentGameBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull LayoutGamePlatformHeaderBinding incGameHeader,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull RecyclerView rvData,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.collapsing = collapsing;
    this.incGameHeader = incGameHeader;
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
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root's own id cannot be found that way
      // and the root is cast directly instead. The cast runs right after appBar is found, so if
      // the root is not a CoordinatorLayout, ClassCastException is thrown before collapsing or any
      // later id is checked.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.incGameHeader;
      View incGameHeader = ViewBindings.findChildViewById(rootView, id);
      if (incGameHeader == null) {
        break missingId;
      }
      // Built as soon as the header include is found, so an exception from it leaves bind before
      // llRefresh, rvData and toolbar are checked.
      LayoutGamePlatformHeaderBinding binding_incGameHeader =
          LayoutGamePlatformHeaderBinding.bind(incGameHeader);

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

      return new FragmentGameBinding((CoordinatorLayout) rootView, appBar, clRoot, collapsing,
          binding_incGameHeader, llRefresh, rvData, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
