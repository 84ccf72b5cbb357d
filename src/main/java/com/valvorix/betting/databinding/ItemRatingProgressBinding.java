/*
 * Holds the root and six children of the item_rating_progress layout, using the LoaderImageView
 * and LoaderBlogView types for five of them. inflate creates the layout and delegates to bind.
 * bind resolves the children in declaration order and returns the holder only when all six exist;
 * otherwise it throws with the resource name of the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderBlogView;
import com.valvorix.betting.ui.progress.adapter.LoaderImageView;

public final class ItemRatingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView ivAvatar;

  @NonNull
  public final LoaderBlogView txtBetsCount;

  @NonNull
  public final LoaderBlogView txtName;

  @NonNull
  public final LoaderBlogView txtRoi;

  @NonNull
  public final LoaderBlogView txtWinRate;

  @NonNull
  public final View vDivider;

  private ItemRatingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView ivAvatar, @NonNull LoaderBlogView txtBetsCount,
      @NonNull LoaderBlogView txtName, @NonNull LoaderBlogView txtRoi,
      @NonNull LoaderBlogView txtWinRate, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.txtBetsCount = txtBetsCount;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtWinRate = txtWinRate;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without receiving the view. The view joins parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_rating_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The assignment target sets each child's type, so a view with this id but a different class
      // fails with ClassCastException rather than the missing-view error.
      LoaderImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.txtBetsCount;
      LoaderBlogView txtBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBetsCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      LoaderBlogView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      LoaderBlogView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtWinRate;
      LoaderBlogView txtWinRate = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRate == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast is checked only after all six lookups
      // pass.
      return new ItemRatingProgressBinding((ConstraintLayout) rootView, ivAvatar, txtBetsCount,
          txtName, txtRoi, txtWinRate, vDivider);
    }
    // id still holds the value set just before the failing lookup. If txtRoi is missing, ivAvatar,
    // txtBetsCount and txtName were found, and txtWinRate and vDivider were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
