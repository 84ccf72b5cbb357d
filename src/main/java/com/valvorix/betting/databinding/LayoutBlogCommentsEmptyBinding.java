/*
 * Wraps a LinearLayout root and the two text views and Lottie animation view beneath it in final
 * fields. bind checks that each child exists, then passes them with the root to the private
 * constructor, and getRoot returns that same root.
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

public final class LayoutBlogCommentsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LottieAnimationView vAnimation;

  private LayoutBlogCommentsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlogCommentsEmptyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope at the throw, where it holds the
    // ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vAnimation;
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vAnimation == null) {
        break missingId;
      }

      return new LayoutBlogCommentsEmptyBinding((LinearLayout) rootView, txtSubTitle, txtTitle,
          vAnimation);
    }
    // Only reached by a break: if txtSubTitle was found but txtTitle was not, id still holds
    // R.id.txtTitle here, so the message names that view and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
