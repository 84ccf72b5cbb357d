/*
 * Binds a LinearLayout root, also exposed as ltCommentsError, to a floating action button, two
 * text views and a Lottie animation view beneath it. bind looks up each child by ID in order,
 * casting the root partway through. It either builds the binding via the private constructor or
 * throws a NullPointerException naming the first child absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class LayoutCommentsErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabEmptyRetry;

  @NonNull
  public final LinearLayout ltCommentsError;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmptyInfo;

  @NonNull
  public final LottieAnimationView vAnimation;

  private LayoutCommentsErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabEmptyRetry, @NonNull LinearLayout ltCommentsError,
      @NonNull TextView txtEmpty, @NonNull TextView txtEmptyInfo,
      @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.fabEmptyRetry = fabEmptyRetry;
    this.ltCommentsError = ltCommentsError;
    this.txtEmpty = txtEmpty;
    this.txtEmptyInfo = txtEmptyInfo;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsErrorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still readable at the
    // throw.
    int id;
    missingId: {
      id = R.id.fabEmptyRetry;
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (fabEmptyRetry == null) {
        break missingId;
      }

      // The root is cast here, after the button lookup: a missing fabEmptyRetry is reported as
      // NullPointerException even when the root is the wrong type, while any later failure happens
      // only after this cast has succeeded.
      LinearLayout ltCommentsError = (LinearLayout) rootView;

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtEmptyInfo;
      TextView txtEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyInfo == null) {
        break missingId;
      }

      id = R.id.vAnimation;
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; txtEmpty and txtEmptyInfo share a
      // type, so swapping them would still compile.
      return new LayoutCommentsErrorBinding((LinearLayout) rootView, fabEmptyRetry,
          ltCommentsError, txtEmpty, txtEmptyInfo, vAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
