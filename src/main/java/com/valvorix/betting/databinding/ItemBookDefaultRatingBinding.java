/*
 * Binds item_book_default_rating: a LinearLayout root with a StarsView and two text views for the
 * rating name and score. Its view fields match ItemBookCommonRatingBinding except that there is no
 * clRoot, and the root type differs. inflate builds the tree and passes it to bind. bind checks
 * each child by id in order and throws on the first absent one; otherwise it hands all three to
 * the private constructor.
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

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class ItemBookDefaultRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StarsView svStarsScore;

  @NonNull
  public final TextView txtRatingName;

  @NonNull
  public final TextView txtRatingScore;

  private ItemBookDefaultRatingBinding(@NonNull LinearLayout rootView,
      @NonNull StarsView svStarsScore, @NonNull TextView txtRatingName,
      @NonNull TextView txtRatingScore) {
    this.rootView = rootView;
    this.svStarsScore = svStarsScore;
    this.txtRatingName = txtRatingName;
    this.txtRatingScore = txtRatingScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDefaultRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching is a separate
    // step controlled by attachToParent.
    View root = inflater.inflate(R.layout.item_book_default_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDefaultRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.svStarsScore;
      StarsView svStarsScore = ViewBindings.findChildViewById(rootView, id);
      if (svStarsScore == null) {
        break missingId;
      }

      id = R.id.txtRatingName;
      TextView txtRatingName = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingName == null) {
        break missingId;
      }

      id = R.id.txtRatingScore;
      TextView txtRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingScore == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ItemBookDefaultRatingBinding((LinearLayout) rootView, svStarsScore, txtRatingName,
          txtRatingScore);
    }
    // For example, if svStarsScore is missing, the first check breaks immediately, so its name is
    // reported even when the two text views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
