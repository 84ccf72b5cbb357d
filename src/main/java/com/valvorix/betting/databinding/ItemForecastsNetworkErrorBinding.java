/*
 * Binds the layout item_forecasts_network_error, a LinearLayout root holding a
 * FloatingActionButton, two TextViews and a LottieAnimationView. inflate creates the root
 * unattached and passes it to bind. bind finds each child by id in order and hands them to the
 * private constructor; ltConnection is the root itself. A missing child ends the lookups and
 * raises a NullPointerException with that id's resource name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class ItemForecastsNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabEmptyRetry;

  @NonNull
  public final LinearLayout ltConnection;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final LottieAnimationView vAnimation;

  private ItemForecastsNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabEmptyRetry, @NonNull LinearLayout ltConnection,
      @NonNull TextView txtError, @NonNull TextView txtInfo,
      @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.fabEmptyRetry = fabEmptyRetry;
    this.ltConnection = ltConnection;
    this.txtError = txtError;
    this.txtInfo = txtInfo;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ItemForecastsNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forecasts_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root containing fabEmptyRetry, txtError, txtInfo and vAnimation, each
   * of its declared class; a child of another class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ItemForecastsNetworkErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.fabEmptyRetry;
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (fabEmptyRetry == null) {
        break missingId;
      }

      // The root cast happens only after fabEmptyRetry is found, so a missing button is reported
      // before a wrong root class would be.
      LinearLayout ltConnection = (LinearLayout) rootView;

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // vAnimation is the last check; if it alone is absent, id still holds R.id.vAnimation and
      // the message names it in the form package:id/vAnimation.
      id = R.id.vAnimation;
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      return new ItemForecastsNetworkErrorBinding((LinearLayout) rootView, fabEmptyRetry,
          ltConnection, txtError, txtInfo, vAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
