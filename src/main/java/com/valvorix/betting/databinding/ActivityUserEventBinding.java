/*
 * Binds the views of a layout whose LinearLayout root holds a close image inside a frame, a
 * ViewPager and a page indicator. bind searches beneath the root for each required id in field
 * order. It returns a binding only when every id is found; otherwise it throws with the resource
 * name of the first missing id. getRoot and llRootLayout return the same root view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.valvorix.betting.R;

public final class ActivityUserEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final FrameLayout ltClose;

  @NonNull
  public final ViewPager pager;

  private ActivityUserEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull PageIndicatorView indicator, @NonNull LinearLayout llRootLayout,
      @NonNull FrameLayout ltClose, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.indicator = indicator;
    this.llRootLayout = llRootLayout;
    this.ltClose = ltClose;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // No lookup happens here, because the root doubles as llRootLayout. If the root is not a
      // LinearLayout, this cast throws ClassCastException rather than the missing-view exception.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.ltClose;
      FrameLayout ltClose = ViewBindings.findChildViewById(rootView, id);
      if (ltClose == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityUserEventBinding((LinearLayout) rootView, imgClose, indicator,
          llRootLayout, ltClose, pager);
    }
    // Reached only by a break, while id still holds the id that failed. getResourceName turns it
    // into a package:type/entry string for the message; for example, a missing pager gives a name
    // ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
