/*
 * Holds typed references to the container, pager, tabs and toolbar of a screen whose root is a
 * ConstraintLayout. The static bind method searches for the four children by id in order and
 * breaks to a shared error path on the first one that is absent; the private constructor stores
 * the results. llRootLayout is the root itself, obtained by a cast, so it is the same object
 * getRoot returns.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valvorix.betting.R;

public final class ActivityTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout llRootLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityTableBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout llRootLayout, @NonNull ViewPager pager, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.llRootLayout = llRootLayout;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A cast rather than a search, so a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after container has been found.
      ConstraintLayout llRootLayout = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityTableBinding((ConstraintLayout) rootView, container, llRootLayout, pager,
          tabs, toolbar);
    }
    // Names the last id that was tried. For example, a layout without tabs reports the tabs
    // resource name, because container and pager were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
