/*
 * Binds the item_rating row: a ConstraintLayout holding a favorites-status image, an avatar, five
 * text views, a FormView from the app's ui package and two plain divider views. inflate creates
 * the tree and passes it to bind. bind finds each of the ten children by id, in the order the
 * fields are declared. It returns a binding only when all ten are present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.FormView;

public final class ItemRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFavoritesStatus;

  @NonNull
  public final ImageView ivAvatar;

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

  /**
   * Typed as the app's FormView, so the view inflated under vBetResults must be that class or a
   * subclass for the lookup to succeed.
   */
  @NonNull
  public final FormView vBetResults;

  /**
   * Both dividers are typed as plain View, so any view kind under these ids satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vHorizontalDivider;

  /**
   * Five parameters are TextView and two are View, so the argument order in bind must match this
   * list exactly; a swap compiles but binds the wrong view to a field.
   */
  private ItemRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFavoritesStatus, @NonNull ImageView ivAvatar,
      @NonNull TextView txtBetsCount, @NonNull TextView txtName, @NonNull TextView txtPlace,
      @NonNull TextView txtRoi, @NonNull TextView txtWinRate, @NonNull FormView vBetResults,
      @NonNull View vDivider, @NonNull View vHorizontalDivider) {
    this.rootView = rootView;
    this.imgFavoritesStatus = imgFavoritesStatus;
    this.ivAvatar = ivAvatar;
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
  public static ItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from receiving the row during inflation; it is added
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.imgFavoritesStatus;
      // findChildViewById casts to the variable's type, so a view under this id that is not an
      // ImageView throws ClassCastException and never reaches the null check.
      ImageView imgFavoritesStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoritesStatus == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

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
      // The assignment casts to FormView; a layout that puts another view class under this id
      // fails here with ClassCastException, not with the missing-view message.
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

      // Reached only when all ten children were found; the root is cast to ConstraintLayout only
      // at this point, so a wrong root type is reported after the child checks.
      return new ItemRatingBinding((ConstraintLayout) rootView, imgFavoritesStatus, ivAvatar,
          txtBetsCount, txtName, txtPlace, txtRoi, txtWinRate, vBetResults, vDivider,
          vHorizontalDivider);
    }
    // Example: if a layout has every view except txtRoi, the first five lookups succeed, id is
    // left at R.id.txtRoi, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
