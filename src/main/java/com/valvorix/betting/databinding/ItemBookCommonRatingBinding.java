/*
 * Binds item_book_common_rating: a ConstraintLayout root with a StarsView and two text views for
 * the rating name and score. inflate creates the tree and passes it to bind. bind checks the three
 * children by id in order and throws naming the first one missing. clRoot is not looked up at all;
 * it is the root itself, so clRoot and getRoot return the same object.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class ItemBookCommonRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final StarsView svStarsScore;

  @NonNull
  public final TextView txtRatingName;

  @NonNull
  public final TextView txtRatingScore;

  private ItemBookCommonRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull StarsView svStarsScore,
      @NonNull TextView txtRatingName, @NonNull TextView txtRatingScore) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.svStarsScore = svStarsScore;
    this.txtRatingName = txtRatingName;
    this.txtRatingScore = txtRatingScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookCommonRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_common_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookCommonRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken before any lookup and outside any null check. findChildViewById never matches the
      // root itself, so the root is used directly. A root of another type fails here with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.svStarsScore;
      // The assignment casts the found view to StarsView, so a view of another type under this id
      // throws ClassCastException instead of breaking out.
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

      return new ItemBookCommonRatingBinding((ConstraintLayout) rootView, clRoot, svStarsScore,
          txtRatingName, txtRatingScore);
    }
    // Reports only the first absent view in the order svStarsScore, txtRatingName, txtRatingScore.
    // For example, with the stars view present but both text views missing, only txtRatingName is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
