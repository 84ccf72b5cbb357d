/*
 * Binds the network-error item: a LinearLayout root with a retry FloatingActionButton, error and
 * info TextViews and a Lottie animation view. inflate builds
 * R.layout.item_blog_content_network_error and passes it to bind. bind looks up four children by
 * id, but ltConnection is the root itself. So getRoot() and ltConnection refer to the same
 * LinearLayout. Any missing child ends bind with an exception naming it.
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

public final class ItemBlogContentNetworkErrorBinding implements ViewBinding {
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

  private ItemBlogContentNetworkErrorBinding(@NonNull LinearLayout rootView,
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
  public static ItemBlogContentNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true it is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_blog_content_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup assigns id before any break can happen, so the code after the block
      // always has an id to report.
      id = R.id.fabEmptyRetry;
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (fabEmptyRetry == null) {
        break missingId;
      }

      // ltConnection needs no lookup or null check because it is the root cast to LinearLayout; a
      // root of another type throws a ClassCastException here.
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

      return new ItemBlogContentNetworkErrorBinding((LinearLayout) rootView, fabEmptyRetry,
          ltConnection, txtError, txtInfo, vAnimation);
    }
    // For example, a layout lacking only vAnimation passes the first three checks, breaks at the
    // last one, and the message ends with id/vAnimation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
