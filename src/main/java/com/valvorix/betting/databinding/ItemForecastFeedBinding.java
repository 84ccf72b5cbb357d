/*
 * Binds a feed tab item whose root is a LinearLayout. bind casts the root as ltContainer and then
 * requires two children, the feed name text and a selection marker view, throwing with the
 * resource name of the first one not found. inflate just inflates the layout and delegates to
 * bind.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemForecastFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final TextView txtFeedName;

  @NonNull
  public final View vFeedTypeSelected;

  private ItemForecastFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltContainer, @NonNull TextView txtFeedName,
      @NonNull View vFeedTypeSelected) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.txtFeedName = txtFeedName;
    this.vFeedTypeSelected = vFeedTypeSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forecast_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastFeedBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-id message.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.txtFeedName;
      TextView txtFeedName = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedName == null) {
        break missingId;
      }

      // Only reached when txtFeedName was found; if both children are absent, the error names
      // txtFeedName alone.
      id = R.id.vFeedTypeSelected;
      View vFeedTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (vFeedTypeSelected == null) {
        break missingId;
      }

      return new ItemForecastFeedBinding((LinearLayout) rootView, ltContainer, txtFeedName,
          vFeedTypeSelected);
    }
    // id here is whichever lookup broke out last, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
