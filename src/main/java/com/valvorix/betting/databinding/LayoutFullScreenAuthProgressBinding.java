/*
 * Wraps the full-screen auth progress layout: a FrameLayout root holding one Lottie animation
 * view. bind looks the animation up beneath the root and, when found, pairs it with the root cast
 * to FrameLayout. A missing animation ends in a NullPointerException naming its resource id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvorix.betting.R;

public final class LayoutFullScreenAuthProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView vAnimation;

  private LayoutFullScreenAuthProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenAuthProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vAnimation;
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      return new LayoutFullScreenAuthProgressBinding((FrameLayout) rootView, vAnimation);
    }
    // id still holds the animation's id here, because this is the only way out of the block
    // without returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
