/*
 * Binds a FrameLayout-rooted user screen. The app bar, collapsing toolbar, coordinator content
 * area, pager, tabs and toolbar are found by id. Two included sub-layouts are wrapped in their own
 * binding objects, NewProfileBinding and NewProfileProgressBinding, and exposed as fields. bind
 * walks eight ids in a fixed order and creates each nested binding as soon as its include view is
 * found. It builds the instance only when every lookup succeeds.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valvorix.betting.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * Holds a nested binding rather than a View. It is built from the view found under
   * R.id.incNewProfile, and callers reach that included layout's children through this object.
   */
  @NonNull
  public final NewProfileBinding incNewProfile;

  @NonNull
  public final NewProfileProgressBinding incNewProfileProgress;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout clContent, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull NewProfileBinding incNewProfile,
      @NonNull NewProfileProgressBinding incNewProfileProgress, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clContent = clContent;
    this.collapsing = collapsing;
    this.incNewProfile = incNewProfile;
    this.incNewProfileProgress = incNewProfileProgress;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id naming the view that
    // could not be found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.incNewProfile;
      // Looked up as a plain View because only the nested binding needs it. After the null check
      // it is handed to NewProfileBinding.bind.
      View incNewProfile = ViewBindings.findChildViewById(rootView, id);
      if (incNewProfile == null) {
        break missingId;
      }
      // Runs before pager, tabs and toolbar are looked up. An exception thrown inside the nested
      // bind therefore propagates out of this method ahead of any missing later view.
      NewProfileBinding binding_incNewProfile = NewProfileBinding.bind(incNewProfile);

      id = R.id.incNewProfileProgress;
      View incNewProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (incNewProfileProgress == null) {
        break missingId;
      }
      // The same pattern as above: the include view found under R.id.incNewProfileProgress becomes
      // a NewProfileProgressBinding before the remaining lookups run.
      NewProfileProgressBinding binding_incNewProfileProgress = NewProfileProgressBinding.bind(incNewProfileProgress);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentUserBinding((FrameLayout) rootView, appbar, clContent, collapsing,
          binding_incNewProfile, binding_incNewProfileProgress, pager, tabs, toolbar);
    }
    // Converts the failing id into its package:id/entry name. For example, a layout lacking the
    // tabs view reports a message ending in id/tabs, provided every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
