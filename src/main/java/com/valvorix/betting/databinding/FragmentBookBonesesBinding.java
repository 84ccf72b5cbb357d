/*
 * Wraps an inflated screen layout whose root is a FrameLayout and exposes its refresh layout,
 * list, toolbar and the root itself as typed fields. The static bind method is the entry point: it
 * looks each view up by ID in a fixed order, and the private constructor only stores what bind
 * found.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentBookBonesesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final FrameLayout ltContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBookBonesesBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull FrameLayout ltContainer,
      @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ltContainer = ltContainer;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBonesesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, and id still holds the ID being sought, so the
    // exception below names that view.
    missingId: {
      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it needs no lookup; the cast
      // fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout ltContainer = (FrameLayout) rootView;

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

      return new FragmentBookBonesesBinding((FrameLayout) rootView, llRefresh, ltContainer, rvData,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
