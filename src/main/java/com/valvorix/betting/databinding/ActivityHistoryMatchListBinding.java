/*
 * Binds the history match list screen, whose root must be a FrameLayout, to a holder of typed
 * fields for its refresh layout, status layout, list and toolbar. bind looks up each required
 * child in order and treats the root itself as llRootLayout. It then either builds the holder
 * through the private constructor or throws, naming the first view it could not find.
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
import com.valvorix.betting.ui.layout.StatusLayout;

public final class ActivityHistoryMatchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final FrameLayout llRootLayout;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityHistoryMatchListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull FrameLayout llRootLayout,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMatchListBinding bind(@NonNull View rootView) {
    int id;
    // This block is the single failure exit: a break skips the return and falls through to the
    // throw, with id still set to the id that was just searched.
    missingId: {
      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // There is no lookup here; llRootLayout is rootView cast to FrameLayout, so it and getRoot()
      // refer to one object, and a root of another type throws ClassCastException.
      FrameLayout llRootLayout = (FrameLayout) rootView;

      id = R.id.ltStatus;
      // StatusLayout is an app class; a view with this id that has another type fails at this
      // assignment with ClassCastException rather than reaching the null check.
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

      return new ActivityHistoryMatchListBinding((FrameLayout) rootView, llRefresh, llRootLayout,
          ltStatus, rvData, toolbar);
    }
    // Example: with no rvData in the layout, id is R.id.rvData at the break, and the message names
    // it in the form package:id/rvData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
