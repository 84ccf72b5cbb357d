/*
 * Wraps a layout whose root is a SwipeRefreshLayout that also serves as the refresh field, with
 * one list looked up inside it. bind has only one check to make, so it throws directly instead of
 * using a labeled block.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentChatsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final RecyclerView rvData;

  private FragmentChatsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the list is searched.
    SwipeRefreshLayout llRefresh = (SwipeRefreshLayout) rootView;

    int id = R.id.rvData;
    RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
    if (rvData == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and llRefresh hold the same object.
    return new FragmentChatsBinding((SwipeRefreshLayout) rootView, llRefresh, rvData);
  }
}
