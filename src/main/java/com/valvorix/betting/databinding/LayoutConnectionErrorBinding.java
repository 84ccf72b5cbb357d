/*
 * Wraps the connection-error layout, a LinearLayout root holding a retry button, two text views
 * and a Lottie animation, so callers get typed references without repeated lookups. Callers can
 * inflate the layout through inflate, which always ends in bind, or pass an already inflated view
 * straight to bind. bind resolves each required child once and throws if any is absent, so every
 * public field is set once a binding exists.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class LayoutConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabEmptyRetry;

  /**
   * This is the same object as the root view. It is taken by cast rather than by lookup, because
   * the child search below does not match the root itself.
   */
  @NonNull
  public final LinearLayout ltConnection;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final LottieAnimationView vAnimation;

  private LayoutConnectionErrorBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static LayoutConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The explicit
    // addView then attaches the view only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's resource id,
    // so the exception names the first missing child in lookup order. For example, if txtError is
    // absent, txtInfo and vAnimation are never searched.
    missingId: {
      id = R.id.fabEmptyRetry;
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (fabEmptyRetry == null) {
        break missingId;
      }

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

      id = R.id.vAnimation;
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      return new LayoutConnectionErrorBinding((LinearLayout) rootView, fabEmptyRetry, ltConnection,
          txtError, txtInfo, vAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
