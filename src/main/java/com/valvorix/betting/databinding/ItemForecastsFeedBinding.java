/*
 * Binds the layout item_forecasts_feed, whose root is itself a RecyclerView, so the binding holds
 * that one view under two fields; inflate creates the view and bind wraps it without any child
 * lookup.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemForecastsFeedBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvForecastFeed;

  private ItemForecastsFeedBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvForecastFeed) {
    this.rootView = rootView;
    this.rvForecastFeed = rvForecastFeed;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static ItemForecastsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forecasts_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastsFeedBinding bind(@NonNull View rootView) {
    // A null root is rejected here, with the parameter name as the message; without this check the
    // casts below would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvForecastFeed = (RecyclerView) rootView;

    return new ItemForecastsFeedBinding((RecyclerView) rootView, rvForecastFeed);
  }
}
