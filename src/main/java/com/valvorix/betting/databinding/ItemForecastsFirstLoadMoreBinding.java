/*
 * Binds the layout item_forecasts_first_load_more, a FrameLayout root with one required TextView
 * child. inflate creates the root and hands it to bind. bind checks for txtLoadMore and stores
 * both views; ltLoadMore is the root itself.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemForecastsFirstLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ltLoadMore;

  @NonNull
  public final TextView txtLoadMore;

  private ItemForecastsFirstLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ltLoadMore, @NonNull TextView txtLoadMore) {
    this.rootView = rootView;
    this.ltLoadMore = ltLoadMore;
    this.txtLoadMore = txtLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The view is inflated
   * unattached so the returned root is the FrameLayout, and it is then added by hand.
   */
  @NonNull
  public static ItemForecastsFirstLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forecasts_first_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastsFirstLoadMoreBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another class fails with ClassCastException before
    // txtLoadMore is checked.
    FrameLayout ltLoadMore = (FrameLayout) rootView;

    int id = R.id.txtLoadMore;
    TextView txtLoadMore = ViewBindings.findChildViewById(rootView, id);
    // With a single required child no labelled block is needed; the error is raised directly with
    // the resource name of R.id.txtLoadMore.
    if (txtLoadMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemForecastsFirstLoadMoreBinding((FrameLayout) rootView, ltLoadMore, txtLoadMore);
  }
}
