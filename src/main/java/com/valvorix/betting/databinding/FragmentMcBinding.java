/*
 * Binds a ConstraintLayout-rooted screen with a ViewPager (the androidx.viewpager widget, not
 * ViewPager2), a TabLayout and an included search layout. bind searches the three IDs in order and
 * throws a NullPointerException naming the first absent one. It wraps the included view in
 * LayoutMainSearchBinding before building the instance.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvorix.betting.R;

public final class FragmentMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Stored as the binding that LayoutMainSearchBinding.bind returns for the view found under
   * vSearch.
   */
  @NonNull
  public final LayoutMainSearchBinding vSearch;

  private FragmentMcBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs, @NonNull LayoutMainSearchBinding vSearch) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }
      LayoutMainSearchBinding binding_vSearch = LayoutMainSearchBinding.bind(vSearch);

      // Casting to ConstraintLayout throws ClassCastException for any other root type, after all
      // lookups have passed.
      return new FragmentMcBinding((ConstraintLayout) rootView, pager, tabs, binding_vSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
