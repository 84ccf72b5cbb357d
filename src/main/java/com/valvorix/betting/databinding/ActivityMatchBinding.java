/*
 * Binds the match screen, rooted in a CoordinatorLayout, to typed fields for its app bar,
 * collapsing toolbar, inner coordinator, tabs, ViewPager2, toolbar and a view named vDim. It also
 * holds two included sub-layouts through their own binding objects. bind searches for the children
 * in a fixed order and wraps each included view as soon as it is found. It builds the binding only
 * when every search succeeds, and otherwise throws an exception naming the first id that was not
 * found.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.RelativeLayout;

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

public final class ActivityMatchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * A second CoordinatorLayout found beneath the root; it is a different object from rootView and
   * llRootLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The match card sub-layout, reached through its own binding rather than as a plain view.
   */
  @NonNull
  public final ItemMatchCardBinding incMatchCard;

  @NonNull
  public final CoordinatorLayout llRootLayout;

  @NonNull
  public final RelativeLayout ltContent;

  /**
   * Held as a binding object even though its name differs in style from incMatchCard; its children
   * are reached through this binding's fields.
   */
  @NonNull
  public final ItemNewNetworkErrorFullBinding ltError;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vDim;

  private ActivityMatchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout coordinator,
      @NonNull ItemMatchCardBinding incMatchCard, @NonNull CoordinatorLayout llRootLayout,
      @NonNull RelativeLayout ltContent, @NonNull ItemNewNetworkErrorFullBinding ltError,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar,
      @NonNull View vDim) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsing = collapsing;
    this.coordinator = coordinator;
    this.incMatchCard = incMatchCard;
    this.llRootLayout = llRootLayout;
    this.ltContent = ltContent;
    this.ltError = ltError;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vDim = vDim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id set to the id just searched; the code after the block
    // turns that id into the exception message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // Because findChildViewById skips the root, this search cannot return rootView itself, even
      // though both are CoordinatorLayouts.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.incMatchCard;
      View incMatchCard = ViewBindings.findChildViewById(rootView, id);
      if (incMatchCard == null) {
        break missingId;
      }
      // The card's own binding is built here, before ltContent and the later ids are checked, so
      // an exception from this call stops the lookups that follow.
      ItemMatchCardBinding binding_incMatchCard = ItemMatchCardBinding.bind(incMatchCard);

      // llRootLayout is rootView cast to CoordinatorLayout, not a searched child.
      CoordinatorLayout llRootLayout = (CoordinatorLayout) rootView;

      id = R.id.ltContent;
      RelativeLayout ltContent = ViewBindings.findChildViewById(rootView, id);
      if (ltContent == null) {
        break missingId;
      }

      id = R.id.ltError;
      View ltError = ViewBindings.findChildViewById(rootView, id);
      if (ltError == null) {
        break missingId;
      }
      // Wrapped in the same way as the match card; a null ltError view never reaches this call
      // because the check above breaks first.
      ItemNewNetworkErrorFullBinding binding_ltError = ItemNewNetworkErrorFullBinding.bind(ltError);

      id = R.id.pager;
      // This is ViewPager2, unlike the older ViewPager used on other screens; a view with this id
      // of another type throws ClassCastException at this assignment.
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

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned views.
      return new ActivityMatchBinding((CoordinatorLayout) rootView, appbar, collapsing, coordinator,
          binding_incMatchCard, llRootLayout, ltContent, binding_ltError, pager, tabs, toolbar,
          vDim);
    }
    // Example: if tabs is missing, id is R.id.tabs at the break, and the message names it in the
    // form package:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
