/*
 * Binds a layout rooted at a CoordinatorLayout to a SwipeRefreshLayout, a StatusLayout, a
 * RecyclerView and a ViewStub. The root is exposed both through getRoot and as mainContent. bind
 * looks up each child by id and returns a binding only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class FragmentBlogPostListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final StatusLayout ltStatus;

  /**
   * The same object as rootView, exposed publicly under the root's layout id.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Points at the stub itself; once it is inflated the stub leaves the hierarchy, so the inflated
   * content has to be taken from inflate's result.
   */
  @NonNull
  public final ViewStub vsSearch;

  private FragmentBlogPostListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull StatusLayout ltStatus,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView rvData,
      @NonNull ViewStub vsSearch) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ltStatus = ltStatus;
    this.mainContent = mainContent;
    this.rvData = rvData;
    this.vsSearch = vsSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogPostListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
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

      // The cast sits between lookups: a wrong-type root that lacks llRefresh or ltStatus reports
      // the missing id, and otherwise it fails here with a ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.vsSearch;
      ViewStub vsSearch = ViewBindings.findChildViewById(rootView, id);
      if (vsSearch == null) {
        break missingId;
      }

      return new FragmentBlogPostListBinding((CoordinatorLayout) rootView, llRefresh, ltStatus,
          mainContent, rvData, vsSearch);
    }
    // id holds the lookup that returned null, and getResourceName expands it to package:id/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
