/*
 * Binds item_loading_progress, whose root view is itself the ProgressBar exposed as progress.
 * There are no child lookups, so bind needs only the root.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progress;

  private ItemLoadingProgressBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingProgressBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message "rootView". A root of another type
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progress and rootView hold the same ProgressBar, so either field can be used to show or hide
    // it.
    ProgressBar progress = (ProgressBar) rootView;

    return new ItemLoadingProgressBinding((ProgressBar) rootView, progress);
  }
}
