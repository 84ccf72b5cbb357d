/*
 * Binds a FrameLayout-rooted statistics screen holding an included layout, a StatusLayout, a
 * NestedScrollView, a ContainerLayout and a RecyclerView. bind finds each child by ID in order and
 * stops at the first absent one, throwing a NullPointerException that names it. The included view
 * is wrapped in its own binding class before the remaining lookups continue. The built instance
 * exposes all five as final fields.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.ContainerLayout;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentMatchStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding object returned for the included layout, not the raw included view.
   */
  @NonNull
  public final LayoutInfoWithActionBinding incBetEmpty;

  @NonNull
  public final StatusLayout llStatus;

  @NonNull
  public final NestedScrollView ltRoot;

  @NonNull
  public final ContainerLayout ltStatistic;

  @NonNull
  public final RecyclerView rvStats;

  private FragmentMatchStatsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutInfoWithActionBinding incBetEmpty, @NonNull StatusLayout llStatus,
      @NonNull NestedScrollView ltRoot, @NonNull ContainerLayout ltStatistic,
      @NonNull RecyclerView rvStats) {
    this.rootView = rootView;
    this.incBetEmpty = incBetEmpty;
    this.llStatus = llStatus;
    this.ltRoot = ltRoot;
    this.ltStatistic = ltStatistic;
    this.rvStats = rvStats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incBetEmpty;
      View incBetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (incBetEmpty == null) {
        break missingId;
      }
      // The found view goes to LayoutInfoWithActionBinding.bind right away, before llStatus and
      // the rest are searched, and only the returned binding is kept.
      LayoutInfoWithActionBinding binding_incBetEmpty = LayoutInfoWithActionBinding.bind(incBetEmpty);

      id = R.id.llStatus;
      StatusLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ltRoot;
      NestedScrollView ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.ltStatistic;
      ContainerLayout ltStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ltStatistic == null) {
        break missingId;
      }

      id = R.id.rvStats;
      RecyclerView rvStats = ViewBindings.findChildViewById(rootView, id);
      if (rvStats == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root has another type, even after
      // all five lookups have passed.
      return new FragmentMatchStatsBinding((FrameLayout) rootView, binding_incBetEmpty, llStatus,
          ltRoot, ltStatistic, rvStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
