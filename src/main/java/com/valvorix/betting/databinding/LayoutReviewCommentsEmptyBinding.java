/*
 * Wraps the empty-comments layout, a LinearLayout root holding two text views and a Lottie
 * animation. inflate creates the view from its layout resource, optionally adds it to parent, and
 * passes it to bind. bind uses the root itself as the ltCommentsEmpty field, then looks up the
 * three children and throws on the first one not found.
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
import com.valvorix.betting.R;

public final class LayoutReviewCommentsEmptyBinding implements ViewBinding {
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

  private LayoutReviewCommentsEmptyBinding(@NonNull LinearLayout rootView,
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
  public static LayoutReviewCommentsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_review_comments_empty, parent, false);
    // When attachToParent is false, the caller must add getRoot to a hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewCommentsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is taken by cast, not lookup, so ltCommentsEmpty and getRoot return the same view.
      // The child search would not match the root's own id.
      LinearLayout ltCommentsEmpty = (LinearLayout) rootView;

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

      return new LayoutReviewCommentsEmptyBinding((LinearLayout) rootView, ltCommentsEmpty, txtEmpty,
          txtEmptyInfo, vAnimation);
    }
    // This is reached only by a break, so id holds the resource id of txtEmpty, txtEmptyInfo or
    // vAnimation, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
