/*
 * Wraps the inflated item_last_forecasts_header layout: a FrameLayout root with the TextView
 * exposed as txtSeeAll. inflate creates the tree and hands it to bind, which looks up the one
 * child. bind returns the binding or throws NullPointerException naming the absent id.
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

public final class ItemLastForecastsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtSeeAll;

  private ItemLastForecastsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastForecastsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_last_forecasts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastForecastsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after txtSeeAll is found. A missing child therefore
      // throws NullPointerException first, while a root of another type throws ClassCastException
      // on this line.
      return new ItemLastForecastsHeaderBinding((FrameLayout) rootView, txtSeeAll);
    }
    // getResourceName turns the failing int id back into its resource name, one ending in
    // id/txtSeeAll, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
