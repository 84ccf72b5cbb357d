/*
 * Binds a layout whose root is a CoordinatorLayout holding one required RecyclerView. bind casts
 * the root, looks up rvData, and throws a NullPointerException naming rvData if it is absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentBetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its layout id.
   */
  @NonNull
  public final CoordinatorLayout ltRoot;

  @NonNull
  public final RecyclerView rvData;

  private FragmentBetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout ltRoot, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.ltRoot = ltRoot;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBetBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with a ClassCastException
    // before rvData is checked.
    CoordinatorLayout ltRoot = (CoordinatorLayout) rootView;

    int id = R.id.rvData;
    RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
    if (rvData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentBetBinding((CoordinatorLayout) rootView, ltRoot, rvData);
  }
}
