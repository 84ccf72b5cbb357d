/*
 * Binds the filter screen. Its LinearLayout root holds an apply button, a filter list and a
 * toolbar. bind looks up those three children in order, uses the root itself as llRootLayout, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnApply,
      @NonNull LinearLayout llRootLayout, @NonNull RecyclerView rvFilter,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.llRootLayout = llRootLayout;
    this.rvFilter = rvFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Taken from the root by cast, so it cannot trigger the missing-view path. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFilterBinding((LinearLayout) rootView, btnApply, llRootLayout, rvFilter,
          toolbar);
    }
    // Example: if btnApply and rvFilter are found but toolbar is not, id is R.id.toolbar when the
    // break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
