/*
 * Binds the item_rating_header layout, a ConstraintLayout with six title text views. inflate
 * creates the tree and passes it to bind, adding it to the parent only when asked. bind looks up
 * the six ids one after another in declaration order. When all six are found it returns the
 * binding; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemRatingHeaderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtBetsForm;

  @NonNull
  public final TextView txtFavorites;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRatingPlace;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtWinRate;

  /**
   * All six child parameters are TextView, so nothing but their order ties each one to its field;
   * the call in bind must list them in exactly this sequence.
   */
  private ItemRatingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtBetsForm, @NonNull TextView txtFavorites, @NonNull TextView txtName,
      @NonNull TextView txtRatingPlace, @NonNull TextView txtRoi, @NonNull TextView txtWinRate) {
    this.rootView = rootView;
    this.txtBetsForm = txtBetsForm;
    this.txtFavorites = txtFavorites;
    this.txtName = txtName;
    this.txtRatingPlace = txtRatingPlace;
    this.txtRoi = txtRoi;
    this.txtWinRate = txtWinRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false argument lets the parent provide layout parameters without attaching; attachment
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.item_rating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.txtBetsForm;
      // The lookup casts to TextView, so a view of another type under this id throws
      // ClassCastException rather than being treated as missing.
      TextView txtBetsForm = ViewBindings.findChildViewById(rootView, id);
      if (txtBetsForm == null) {
        break missingId;
      }

      id = R.id.txtFavorites;
      TextView txtFavorites = ViewBindings.findChildViewById(rootView, id);
      if (txtFavorites == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRatingPlace;
      TextView txtRatingPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingPlace == null) {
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

      // Reached only when all six text views were found; the root is cast at this point, after the
      // child checks.
      return new ItemRatingHeaderBinding((ConstraintLayout) rootView, txtBetsForm, txtFavorites,
          txtName, txtRatingPlace, txtRoi, txtWinRate);
    }
    // Example: if both txtName and txtWinRate are missing, the loop stops at txtName, the third
    // lookup, so only txtName is named and txtWinRate is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
