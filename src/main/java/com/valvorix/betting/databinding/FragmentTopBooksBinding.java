/*
 * Holds direct references to the three required children of a LinearLayout-rooted screen: a
 * SwipeRefreshLayout, a RecyclerView and a MaterialToolbar. The static bind finds each one under
 * the given root, then casts the root and passes all four to the private constructor. If a child
 * is missing, bind throws a NullPointerException naming the first missing id.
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

public final class FragmentTopBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTopBooksBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull RecyclerView rvData,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopBooksBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it pointing at the
    // view that was not found.
    missingId: {
      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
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

      // The root is cast only here, after all three lookups succeed. A root that is not a
      // LinearLayout therefore passes every lookup and then fails with ClassCastException.
      return new FragmentTopBooksBinding((LinearLayout) rootView, llRefresh, rvData, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
