package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;
import com.valvorix.betting.ui.FormView;

public final class ItemBookSelfReviewBinding implements ViewBinding {
  /**
   * The CardView that bind received; getRoot returns it, and every public field refers to a view
   * found beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Found as a child by id, unlike ItemBookReviewsHeaderBinding, where ltContainer is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout ltContainer;

  /**
   * bind assigns the lookup result to this type, so a view of another class under svStarsRating
   * fails there with ClassCastException.
   */
  @NonNull
  public final StarsView svStarsRating;

  @NonNull
  public final TextView txtMyReview;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtReview;

  @NonNull
  public final TextView txtReviewRating;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWinRate;

  @NonNull
  public final FormView vBetResults;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final ImageView vUnlock;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemBookSelfReviewBinding(@NonNull CardView rootView, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout ltContainer, @NonNull StarsView svStarsRating,
      @NonNull TextView txtMyReview, @NonNull TextView txtName, @NonNull TextView txtReview,
      @NonNull TextView txtReviewRating, @NonNull TextView txtRoi, @NonNull TextView txtTime,
      @NonNull TextView txtWinRate, @NonNull FormView vBetResults, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull ImageView vUnlock) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.ltContainer = ltContainer;
    this.svStarsRating = svStarsRating;
    this.txtMyReview = txtMyReview;
    this.txtName = txtName;
    this.txtReview = txtReview;
    this.txtReviewRating = txtReviewRating;
    this.txtRoi = txtRoi;
    this.txtTime = txtTime;
    this.txtWinRate = txtWinRate;
    this.vBetResults = vBetResults;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vUnlock = vUnlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookSelfReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent, which is what
    // bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_book_self_review, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSelfReviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // Order matters for reporting: if imgAvatar and txtName were both absent, the chain stops at
      // imgAvatar and only that id is named.
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ltContainer;
      ConstraintLayout ltContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltContainer == null) {
        break missingId;
      }

      id = R.id.svStarsRating;
      StarsView svStarsRating = ViewBindings.findChildViewById(rootView, id);
      if (svStarsRating == null) {
        break missingId;
      }

      id = R.id.txtMyReview;
      TextView txtMyReview = ViewBindings.findChildViewById(rootView, id);
      if (txtMyReview == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtReview;
      TextView txtReview = ViewBindings.findChildViewById(rootView, id);
      if (txtReview == null) {
        break missingId;
      }

      id = R.id.txtReviewRating;
      TextView txtReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewRating == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtWinRate;
      TextView txtWinRate = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRate == null) {
        break missingId;
      }

      id = R.id.vBetResults;
      // As with svStarsRating, the view under vBetResults must be a FormView for this assignment
      // to succeed.
      FormView vBetResults = ViewBindings.findChildViewById(rootView, id);
      if (vBetResults == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vUnlock;
      ImageView vUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vUnlock == null) {
        break missingId;
      }

      // The CardView cast runs only after all fourteen lookups succeed, so a wrong root type shows
      // up as ClassCastException only when every child is present.
      return new ItemBookSelfReviewBinding((CardView) rootView, imgAvatar, ltContainer,
          svStarsRating, txtMyReview, txtName, txtReview, txtReviewRating, txtRoi, txtTime,
          txtWinRate, vBetResults, vDivider1, vDivider2, vUnlock);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name such as
    // package:id/vUnlock for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
