/*
 * Binds the blog content title layout, a ConstraintLayout with TextViews for the comments count,
 * the time and the title. Construction goes only through bind, so callers must pass a root that is
 * already inflated. bind resolves the three TextViews in that order and throws naming the first
 * absent one.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBlogContentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCommentsCount;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private ItemBlogContentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCommentsCount, @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtCommentsCount = txtCommentsCount;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If txtCommentsCount is absent the method stops at this check, so the later views are never
      // searched. The message names txtCommentsCount even when the others are missing too.
      id = R.id.txtCommentsCount;
      TextView txtCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentsCount == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemBlogContentTitleBinding((ConstraintLayout) rootView, txtCommentsCount, txtTime,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
