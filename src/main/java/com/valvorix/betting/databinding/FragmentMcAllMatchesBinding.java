/*
 * Binds a ConstraintLayout-rooted list screen with a SwipeRefreshLayout, a StatusLayout, a
 * RecyclerView and an included calendar layout. bind searches the four IDs in order, and the first
 * one not found stops it and puts its resource name into a NullPointerException. Otherwise the
 * calendar view is wrapped in ItemMcCalendarListBinding and everything is stored.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentMcAllMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Nested binding for the included view with ID vCalendar, rather than that view itself.
   */
  @NonNull
  public final ItemMcCalendarListBinding vCalendar;

  private FragmentMcAllMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull StatusLayout ltStatus,
      @NonNull RecyclerView rvData, @NonNull ItemMcCalendarListBinding vCalendar) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
    this.vCalendar = vCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMcAllMatchesBinding bind(@NonNull View rootView) {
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

      // The calendar is searched last, so a layout lacking both rvData and vCalendar reports
      // rvData.
      id = R.id.vCalendar;
      View vCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vCalendar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ItemMcCalendarListBinding.bind never
      // receives null from this path.
      ItemMcCalendarListBinding binding_vCalendar = ItemMcCalendarListBinding.bind(vCalendar);

      return new FragmentMcAllMatchesBinding((ConstraintLayout) rootView, llRefresh, ltStatus,
          rvData, binding_vCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
