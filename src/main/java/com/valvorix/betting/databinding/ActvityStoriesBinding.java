/*
 * Wraps a layout whose root view is itself the FixedViewPager, so the binding has no child lookups
 * and can never report a missing view.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.story.ui.FixedViewPager;

public final class ActvityStoriesBinding implements ViewBinding {
  @NonNull
  private final FixedViewPager rootView;

  @NonNull
  public final FixedViewPager pager;

  private ActvityStoriesBinding(@NonNull FixedViewPager rootView, @NonNull FixedViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FixedViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityStoriesBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException named rootView, instead of a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FixedViewPager pager = (FixedViewPager) rootView;

    return new ActvityStoriesBinding((FixedViewPager) rootView, pager);
  }
}
