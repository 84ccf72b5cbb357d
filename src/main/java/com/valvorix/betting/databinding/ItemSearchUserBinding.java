/*
 * Gives typed access to the views of a user search row built from item_search_user. inflate
 * creates the views and forwards the root to bind, which resolves seven named children in a fixed
 * order and passes them with the root to the private constructor. Each public field is final and
 * set once, so a holder can keep the binding and write txtName, txtRoi, txtWinRate or the two
 * images without repeated lookups. If a child is absent, bind stops with a NullPointerException
 * that names it.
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

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivStarFavorites;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtWinRate;

  @NonNull
  public final View vBottomDivider;

  @NonNull
  public final View vDivider;

  private ItemSearchUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivStarFavorites, @NonNull TextView txtName, @NonNull TextView txtRoi,
      @NonNull TextView txtWinRate, @NonNull View vBottomDivider, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivStarFavorites = ivStarFavorites;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtWinRate = txtWinRate;
    this.vBottomDivider = vBottomDivider;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the
    // parent; parent must be non-null whenever attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStarFavorites;
      ImageView ivStarFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivStarFavorites == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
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

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      // vDivider is the last lookup, so it is reported as missing only when all six earlier
      // children were found.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups have succeeded.
      return new ItemSearchUserBinding((ConstraintLayout) rootView, ivAvatar, ivStarFavorites,
          txtName, txtRoi, txtWinRate, vBottomDivider, vDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an
    // entry such as txtRoi instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
