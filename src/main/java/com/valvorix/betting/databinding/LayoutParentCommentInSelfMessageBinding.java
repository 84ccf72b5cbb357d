/*
 * Wraps a parent-comment layout with the same three children and lookup order as
 * LayoutParentCommentBinding: parent text, parent username and a divider image under a FrameLayout
 * root. bind resolves them in that order and throws on the first missing one. An instance
 * therefore always has all three fields set.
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

public final class LayoutParentCommentInSelfMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtParentText;

  @NonNull
  public final TextView txtParentUsername;

  @NonNull
  public final ImageView vDivider;

  private LayoutParentCommentInSelfMessageBinding(@NonNull FrameLayout rootView,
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
  public static LayoutParentCommentInSelfMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the break skips the two remaining searches and the error
      // message names txtParentText.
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

      // The binding is built only after all three lookups succeed, so the constructor never
      // receives null. The root must still be a FrameLayout for the cast.
      return new LayoutParentCommentInSelfMessageBinding((FrameLayout) rootView, txtParentText,
          txtParentUsername, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
