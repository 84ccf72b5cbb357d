/*
 * Binds a screen whose root is itself the pull-to-refresh container. bind casts the root to
 * SwipeRefreshLayout, exposes it as llRefresh, and then looks up a StatusLayout and a RecyclerView
 * under it. A missing child raises a NullPointerException naming its id; otherwise the views go to
 * the private constructor.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentUserStatisticBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  private FragmentUserStatisticBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull StatusLayout ltStatus,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserStatisticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException first.
      SwipeRefreshLayout llRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.ltStatus;
      StatusLayout ltStatus = ViewBindings.findChildViewById(rootView, id);
      if (ltStatus == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FragmentUserStatisticBinding((SwipeRefreshLayout) rootView, llRefresh, ltStatus,
          rvData);
    }
    // Message names whichever of ltStatus or rvData was missing, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
