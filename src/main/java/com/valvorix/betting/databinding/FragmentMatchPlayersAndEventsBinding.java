/*
 * Wraps a layout whose root is itself a RecyclerView, so bind performs no child lookups and stores
 * that one view twice, as rootView and as rvData.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMatchPlayersAndEventsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private FragmentMatchPlayersAndEventsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPlayersAndEventsBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView"; a root that is
    // not a RecyclerView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvData = (RecyclerView) rootView;

    return new FragmentMatchPlayersAndEventsBinding((RecyclerView) rootView, rvData);
  }
}
