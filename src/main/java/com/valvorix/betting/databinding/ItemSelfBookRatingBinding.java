/*
 * Binds the rating row built from item_self_book_rating. inflate produces the view tree, and bind
 * finds imgEdit, the StarsView svStarsScore and the two rating texts, then passes them with the
 * root to the private constructor. The ltContainer field is the root itself, so getRoot and
 * ltContainer return the same ConstraintLayout. A missing child makes bind throw with that child's
 * id, so a returned binding has all five views set.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class ItemSelfBookRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  /**
   * This is the same object that getRoot returns, because bind sets it by casting the root, not by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final StarsView svStarsScore;

  @NonNull
  public final TextView txtRatingName;

  @NonNull
  public final TextView txtRatingScore;

  private ItemSelfBookRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgEdit,
      @NonNull ConstraintLayout ltContainer, @NonNull StarsView svStarsScore,
      @NonNull TextView txtRatingName, @NonNull TextView txtRatingScore) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.ltContainer = ltContainer;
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
  public static ItemSelfBookRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_book_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfBookRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // This cast sits between lookups and has no check of its own; a root of another type throws
      // ClassCastException here, after imgEdit has been found.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.svStarsScore;
      // The StarsView type comes from the assignment, so a child with this id but a different view
      // class fails with ClassCastException rather than the missing-view error.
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

      return new ItemSelfBookRatingBinding((ConstraintLayout) rootView, imgEdit, ltContainer,
          svStarsScore, txtRatingName, txtRatingScore);
    }
    // For example, if imgEdit and svStarsScore are present but txtRatingName is absent, id holds
    // txtRatingName's id and txtRatingScore is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
