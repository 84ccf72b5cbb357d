/*
 * Wraps a layout whose root is itself the RecyclerView, so the root and the list field are the
 * same object.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentCalendarTopMatchesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private FragmentCalendarTopMatchesBinding(@NonNull RecyclerView rootView,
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
  public static FragmentCalendarTopMatchesBinding bind(@NonNull View rootView) {
    // The root is checked explicitly because no child lookup is made that could catch a missing
    // view; a null root gets a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvData = (RecyclerView) rootView;

    return new FragmentCalendarTopMatchesBinding((RecyclerView) rootView, rvData);
  }
}
