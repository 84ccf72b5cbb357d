/*
 * Wraps the odd forecasts toolbar layout, a single MaterialToolbar that serves as both the root
 * and the toolbar field. There are no child lookups, so bind only checks for null and casts.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutOddForecastsToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutOddForecastsToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOddForecastsToolbarBinding bind(@NonNull View rootView) {
    // This check is explicit because casting null succeeds and would let null through into the
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new LayoutOddForecastsToolbarBinding((MaterialToolbar) rootView, toolbar);
  }
}
