/*
 * Holds the root and ten looked-up child views of the item_rating_top layout, plus ratingTop,
 * which is the root itself under a second name. inflate creates the layout and delegates to bind.
 * bind resolves the children in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name; only a complete set produces the holder. The fields are final and
 * set once in the private constructor, so a holder always reflects the views it was bound with.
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
import com.valvorix.betting.ui.FormView;

public final class ItemRatingTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFavoritesStatus;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Refers to the same object as rootView, typed as ConstraintLayout; bind takes it from the root
   * rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout ratingTop;

  @NonNull
  public final TextView txtBetsCount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtWinRate;

  @NonNull
  public final FormView vBetResults;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vHorizontalDivider;

  private ItemRatingTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFavoritesStatus, @NonNull ImageView ivAvatar,
      @NonNull ConstraintLayout ratingTop, @NonNull TextView txtBetsCount,
      @NonNull TextView txtName, @NonNull TextView txtPlace, @NonNull TextView txtRoi,
      @NonNull TextView txtWinRate, @NonNull FormView vBetResults, @NonNull View vDivider,
      @NonNull View vHorizontalDivider) {
    this.rootView = rootView;
    this.imgFavoritesStatus = imgFavoritesStatus;
    this.ivAvatar = ivAvatar;
    this.ratingTop = ratingTop;
    this.txtBetsCount = txtBetsCount;
    this.txtName = txtName;
    this.txtPlace = txtPlace;
    this.txtRoi = txtRoi;
    this.txtWinRate = txtWinRate;
    this.vBetResults = vBetResults;
    this.vDivider = vDivider;
    this.vHorizontalDivider = vHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_rating_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgFavoritesStatus;
      ImageView imgFavoritesStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoritesStatus == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before txtBetsCount and the later views are searched.
      ConstraintLayout ratingTop = (ConstraintLayout) rootView;

      id = R.id.txtBetsCount;
      TextView txtBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBetsCount == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtWinRate;
      TextView txtWinRate = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRate == null) {
        break missingId;
      }

      id = R.id.vBetResults;
      // vBetResults must be a FormView; a view of another class under this id throws
      // ClassCastException at this assignment instead of the missing-view error.
      FormView vBetResults = ViewBindings.findChildViewById(rootView, id);
      if (vBetResults == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vHorizontalDivider;
      View vHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalDivider == null) {
        break missingId;
      }

      // The root is cast again here, after it already passed the same cast when ratingTop was
      // taken.
      return new ItemRatingTopBinding((ConstraintLayout) rootView, imgFavoritesStatus, ivAvatar,
          ratingTop, txtBetsCount, txtName, txtPlace, txtRoi, txtWinRate, vBetResults, vDivider,
          vHorizontalDivider);
    }
    // Only the break paths reach this point, so id names the failing lookup. For example, a
    // missing txtPlace gives a message with its resource name, and txtRoi onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
