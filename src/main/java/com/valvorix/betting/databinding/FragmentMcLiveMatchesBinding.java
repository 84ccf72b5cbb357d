/*
 * Binds a layout whose root is a SwipeRefreshLayout containing a StatusLayout and a RecyclerView.
 * The root itself fills llRefresh, so bind casts it first and then looks up only the two children.
 * It throws a NullPointerException naming whichever of those is absent first.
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

public final class FragmentMcLiveMatchesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView; both are set from the one argument passed to bind.
   */
  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  private FragmentMcLiveMatchesBinding(@NonNull SwipeRefreshLayout rootView,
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
  public static FragmentMcLiveMatchesBinding bind(@NonNull View rootView) {
    // This cast sits outside the labeled block, so a root of the wrong type raises
    // ClassCastException before any child is searched.
    SwipeRefreshLayout llRefresh = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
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

      return new FragmentMcLiveMatchesBinding((SwipeRefreshLayout) rootView, llRefresh, ltStatus,
          rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
