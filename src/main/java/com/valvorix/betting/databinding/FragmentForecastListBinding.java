/*
 * Collects four child views under a CoordinatorLayout root into one holder. Each id is checked in
 * order, and the name of the first missing id goes into the exception.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentForecastListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, and this field keeps pointing at
   * the stub. The inflated content must therefore be taken from inflate's return value, not from
   * this field.
   */
  @NonNull
  public final ViewStub vsToolbar;

  private FragmentForecastListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull StatusLayout ltStatus,
      @NonNull RecyclerView rvData, @NonNull ViewStub vsToolbar) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
    this.vsToolbar = vsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Root must be a CoordinatorLayout, but the cast happens only after all four lookups succeed, so
   * a missing view is reported before a wrong root type.
   */
  @NonNull
  public static FragmentForecastListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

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

      id = R.id.vsToolbar;
      ViewStub vsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vsToolbar == null) {
        break missingId;
      }

      return new FragmentForecastListBinding((CoordinatorLayout) rootView, llRefresh, ltStatus,
          rvData, vsToolbar);
    }
    // Reached only by break; the name comes from the first of llRefresh, ltStatus, rvData and
    // vsToolbar that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
