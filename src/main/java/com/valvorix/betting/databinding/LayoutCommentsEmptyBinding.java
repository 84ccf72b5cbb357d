/*
 * Binds a LinearLayout root that serves both as the root and as ltCommentsEmpty, with two text
 * views and a Lottie animation view beneath it. bind casts the root, finds the three children in
 * order, and throws a NullPointerException naming the first one absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvorix.betting.R;

public final class LayoutCommentsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ltCommentsEmpty;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmptyInfo;

  @NonNull
  public final LottieAnimationView vAnimation;

  private LayoutCommentsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltCommentsEmpty, @NonNull TextView txtEmpty,
      @NonNull TextView txtEmptyInfo, @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.ltCommentsEmpty = ltCommentsEmpty;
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
  public static LayoutCommentsEmptyBinding bind(@NonNull View rootView) {
    // Cast before any lookup because the root is itself ltCommentsEmpty; a root of another type
    // fails with ClassCastException before any child is checked.
    LinearLayout ltCommentsEmpty = (LinearLayout) rootView;
    int id;
    missingId: {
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
      // Assigning to a LottieAnimationView local checks the found view's class, so a mismatched
      // view under this ID throws ClassCastException.
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      return new LayoutCommentsEmptyBinding((LinearLayout) rootView, ltCommentsEmpty, txtEmpty,
          txtEmptyInfo, vAnimation);
    }
    // Converts the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
