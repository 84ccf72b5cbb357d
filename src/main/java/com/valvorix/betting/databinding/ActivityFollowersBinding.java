/*
 * Binds the followers screen. Its LinearLayout root contains a swipe-to-refresh container, a
 * status layout, a RecyclerView and a toolbar. bind resolves those four by ID in order, treats the
 * root itself as llRootLayout, and returns an instance whose final fields expose each view. The
 * first missing view makes it throw with that view's resource name, so no partial instance is ever
 * returned.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class ActivityFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFollowersBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull LinearLayout llRootLayout,
      @NonNull StatusLayout ltStatus, @NonNull RecyclerView rvData,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.llRootLayout = llRootLayout;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowersBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return to the throw below. Lookups after the
    // failed one are skipped.
    missingId: {
      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // The root is reused, not looked up, so this step never breaks. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRootLayout = (LinearLayout) rootView;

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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. Both rootView and llRootLayout receive the same
      // root object.
      return new ActivityFollowersBinding((LinearLayout) rootView, llRefresh, llRootLayout,
          ltStatus, rvData, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
