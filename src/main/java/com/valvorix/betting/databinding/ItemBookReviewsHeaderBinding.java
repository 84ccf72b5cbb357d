/*
 * Gives typed access to the views of the item_book_reviews_header layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and throws on the
 * first one absent. The private constructor only stores what bind found, so every field is
 * non-null.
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

import com.valvorix.betting.R;

public final class ItemBookReviewsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for a child with this
   * id.
   */
  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final TextView txtReviewsCount;

  @NonNull
  public final TextView txtSeeAll;

  private ItemBookReviewsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltContainer, @NonNull TextView txtReviewsCount,
      @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.txtReviewsCount = txtReviewsCount;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookReviewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent supply layout params, and keeps the
    // return value the inflated root rather than parent; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_book_reviews_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookReviewsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.txtReviewsCount;
      TextView txtReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewsCount == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      return new ItemBookReviewsHeaderBinding((LinearLayout) rootView, ltContainer,
          txtReviewsCount, txtSeeAll);
    }
    // id still holds the lookup that failed; with txtSeeAll absent, the message ends in its name,
    // of the form package:id/txtSeeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
