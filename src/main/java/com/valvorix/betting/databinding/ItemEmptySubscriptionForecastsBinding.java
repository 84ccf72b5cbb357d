/*
 * Binds the item_empty_subscription_forecasts layout, a LinearLayout root holding a retry button,
 * a retry container, three text views and a Lottie animation. inflate builds the view tree and
 * passes it to bind. bind looks up each child in a fixed order and either returns a binding
 * holding all of them or throws, naming the first ID it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class ItemEmptySubscriptionForecastsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabEmptyRetry;

  /**
   * Refers to the same LinearLayout object as rootView, since bind takes it from the root itself
   * rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout ltEmpty;

  @NonNull
  public final FrameLayout ltEmptyRetry;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmptyAction;

  @NonNull
  public final TextView txtEmptyInfo;

  @NonNull
  public final LottieAnimationView vAnimation;

  private ItemEmptySubscriptionForecastsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabEmptyRetry, @NonNull LinearLayout ltEmpty,
      @NonNull FrameLayout ltEmptyRetry, @NonNull TextView txtEmpty, @NonNull TextView txtEmptyAction,
      @NonNull TextView txtEmptyInfo, @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.fabEmptyRetry = fabEmptyRetry;
    this.ltEmpty = ltEmpty;
    this.ltEmptyRetry = ltEmptyRetry;
    this.txtEmpty = txtEmpty;
    this.txtEmptyAction = txtEmptyAction;
    this.txtEmptyInfo = txtEmptyInfo;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySubscriptionForecastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // done separately below. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_empty_subscription_forecasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySubscriptionForecastsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both fabEmptyRetry and txtEmpty
    // are absent, the exception names only fabEmptyRetry.
    missingId: {
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, R.id.fabEmptyRetry);
      if (fabEmptyRetry == null) {
        id = R.id.fabEmptyRetry;
        break missingId;
      }
      // Taken from the root rather than looked up, because ViewBindings.findChildViewById searches
      // only below rootView and would not find the root's own ID.
      LinearLayout ltEmpty = (LinearLayout) rootView;

      FrameLayout ltEmptyRetry = ViewBindings.findChildViewById(rootView, R.id.ltEmptyRetry);
      if (ltEmptyRetry == null) {
        id = R.id.ltEmptyRetry;
        break missingId;
      }

      TextView txtEmpty = ViewBindings.findChildViewById(rootView, R.id.txtEmpty);
      if (txtEmpty == null) {
        id = R.id.txtEmpty;
        break missingId;
      }

      TextView txtEmptyAction = ViewBindings.findChildViewById(rootView, R.id.txtEmptyAction);
      if (txtEmptyAction == null) {
        id = R.id.txtEmptyAction;
        break missingId;
      }

      TextView txtEmptyInfo = ViewBindings.findChildViewById(rootView, R.id.txtEmptyInfo);
      if (txtEmptyInfo == null) {
        id = R.id.txtEmptyInfo;
        break missingId;
      }

      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, R.id.vAnimation);
      if (vAnimation == null) {
        id = R.id.vAnimation;
        break missingId;
      }

      return new ItemEmptySubscriptionForecastsBinding((LinearLayout) rootView, fabEmptyRetry,
          ltEmpty, ltEmptyRetry, txtEmpty, txtEmptyAction, txtEmptyInfo, vAnimation);
    }
    // Resolves the numeric ID to its resource name so the exception text names the view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
