/*
 * Binds the item_last_forecasts_loader layout: a ConstraintLayout root, also exposed as
 * cvForecast, holding a LoaderImageView and six LoaderTextViews. inflate creates the tree and
 * passes it to bind. bind casts the root, then looks up the seven children by id in a fixed order.
 * The first one it cannot find ends the lookups, and its resource name goes into a
 * NullPointerException; otherwise the binding is built from the found views.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderImageView;
import com.valvorix.betting.ui.progress.adapter.LoaderTextView;

public final class ItemLastForecastsLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to this field and, after a second cast, to
   * rootView, so both refer to one view.
   */
  @NonNull
  public final ConstraintLayout cvForecast;

  @NonNull
  public final LoaderImageView imgBetInfo;

  @NonNull
  public final LoaderTextView txtBenefit;

  @NonNull
  public final LoaderTextView txtBetInfo;

  @NonNull
  public final LoaderTextView txtBetValue;

  @NonNull
  public final LoaderTextView txtForecast;

  @NonNull
  public final LoaderTextView txtTeams;

  @NonNull
  public final LoaderTextView txtTime;

  private ItemLastForecastsLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvForecast, @NonNull LoaderImageView imgBetInfo,
      @NonNull LoaderTextView txtBenefit, @NonNull LoaderTextView txtBetInfo,
      @NonNull LoaderTextView txtBetValue, @NonNull LoaderTextView txtForecast,
      @NonNull LoaderTextView txtTeams, @NonNull LoaderTextView txtTime) {
    this.rootView = rootView;
    this.cvForecast = cvForecast;
    this.imgBetInfo = imgBetInfo;
    this.txtBenefit = txtBenefit;
    this.txtBetInfo = txtBetInfo;
    this.txtBetValue = txtBetValue;
    this.txtForecast = txtForecast;
    this.txtTeams = txtTeams;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastForecastsLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_last_forecasts_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastForecastsLoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    ConstraintLayout cvForecast = (ConstraintLayout) rootView;

    // The cast above runs before any lookup. A root that is not a ConstraintLayout therefore fails
    // with ClassCastException before any child is checked.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if both txtBetInfo and txtTime are absent, id
      // still holds R.id.txtBetInfo when the block is left, and only that name appears in the
      // message.
      id = R.id.imgBetInfo;
      LoaderImageView imgBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBetInfo == null) {
        break missingId;
      }

      id = R.id.txtBenefit;
      LoaderTextView txtBenefit = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefit == null) {
        break missingId;
      }

      id = R.id.txtBetInfo;
      LoaderTextView txtBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBetInfo == null) {
        break missingId;
      }

      id = R.id.txtBetValue;
      LoaderTextView txtBetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBetValue == null) {
        break missingId;
      }

      id = R.id.txtForecast;
      LoaderTextView txtForecast = ViewBindings.findChildViewById(rootView, id);
      if (txtForecast == null) {
        break missingId;
      }

      id = R.id.txtTeams;
      LoaderTextView txtTeams = ViewBindings.findChildViewById(rootView, id);
      if (txtTeams == null) {
        break missingId;
      }

      id = R.id.txtTime;
      LoaderTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This is reached only when all seven children were found. The root is cast again for the
      // rootView field, which gives the same object already held in cvForecast.
      return new ItemLastForecastsLoaderBinding((ConstraintLayout) rootView, cvForecast, imgBetInfo,
          txtBenefit, txtBetInfo, txtBetValue, txtForecast, txtTeams, txtTime);
    }
    // id is the last value assigned before the break, so the message names exactly the first
    // missing view, as a resource name ending in id/ followed by its entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
