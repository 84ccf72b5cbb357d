/*
 * Binds the notification screen, rooted in a LinearLayout, to typed fields for a ViewPager, tabs
 * and a toolbar. bind uses the root itself as llRootLayout and searches for the three children
 * beneath it in that order. It returns a new binding only when all three are found, and otherwise
 * throws an exception naming the missing id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valvorix.betting.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull ViewPager pager, @NonNull TabLayout tabs,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is assigned, which compiles only because no break can happen
      // until a lookup below has set id.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.pager;
      // A null pager ends bind here, so tabs and toolbar are not searched for at all.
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

      return new ActivityNotificationBinding((LinearLayout) rootView, llRootLayout, pager, tabs,
          toolbar);
    }
    // Example: if pager and tabs exist but toolbar does not, the message names R.id.toolbar in the
    // form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
