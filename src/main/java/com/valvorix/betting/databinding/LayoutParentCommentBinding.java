/*
 * Wraps the parent-comment layout: a FrameLayout root with the quoted comment's text, its author's
 * username and a divider image. bind resolves these three under the root. It returns a binding
 * only when all are found, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutParentCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtParentText;

  @NonNull
  public final TextView txtParentUsername;

  @NonNull
  public final ImageView vDivider;

  private LayoutParentCommentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtParentText, @NonNull TextView txtParentUsername,
      @NonNull ImageView vDivider) {
    this.rootView = rootView;
    this.txtParentText = txtParentText;
    this.txtParentUsername = txtParentUsername;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for which id the error reports: txtParentText is checked first, then
    // txtParentUsername, then vDivider.
    missingId: {
      id = R.id.txtParentText;
      TextView txtParentText = ViewBindings.findChildViewById(rootView, id);
      if (txtParentText == null) {
        break missingId;
      }

      id = R.id.txtParentUsername;
      TextView txtParentUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtParentUsername == null) {
        break missingId;
      }

      id = R.id.vDivider;
      ImageView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException here, after all three children were found.
      return new LayoutParentCommentBinding((FrameLayout) rootView, txtParentText, txtParentUsername,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
