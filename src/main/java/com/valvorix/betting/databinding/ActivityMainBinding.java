/*
 * Binds the main screen, rooted in a CoordinatorLayout, to typed fields for its bottom navigation,
 * an inner LinearLayout, a ViewPager and a view named vDim. bind looks up these four children in
 * order beneath the root and uses the root itself as llRootLayout. It returns a new binding only
 * if all four are found, and otherwise throws an exception naming the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvorix.betting.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bnMenu;

  @NonNull
  public final CoordinatorLayout llRootLayout;

  @NonNull
  public final LinearLayout ltRoot;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View vDim;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bnMenu, @NonNull CoordinatorLayout llRootLayout,
      @NonNull LinearLayout ltRoot, @NonNull ViewPager pager, @NonNull View vDim) {
    this.rootView = rootView;
    this.bnMenu = bnMenu;
    this.llRootLayout = llRootLayout;
    this.ltRoot = ltRoot;
    this.pager = pager;
    this.vDim = vDim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any break below leaves this block with id holding the id that failed; success returns from
    // inside it.
    missingId: {
      id = R.id.bnMenu;
      // A null here means no BottomNavigationView with this id exists beneath the root, which
      // sends bind straight to the error path before the remaining lookups run.
      BottomNavigationView bnMenu = ViewBindings.findChildViewById(rootView, id);
      if (bnMenu == null) {
        break missingId;
      }

      // llRootLayout is rootView cast, not a child lookup, so it is the same object as getRoot().
      CoordinatorLayout llRootLayout = (CoordinatorLayout) rootView;

      id = R.id.ltRoot;
      LinearLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.pager;
      // This is the ViewPager from the androidx.viewpager package, not ViewPager2; a view with
      // this id of the other type fails here with ClassCastException.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, bnMenu, llRootLayout, ltRoot,
          pager, vDim);
    }
    // Example: if pager is present but vDim is not, the message names R.id.vDim in the form
    // package:id/vDim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
