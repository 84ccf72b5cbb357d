/*
 * Binds the item_match_card_bet layout: a ConstraintLayout root, also exposed as ltBet, holding
 * two TextViews, txtLineCoeff and txtLineName, and a plain View, vBadge. inflate builds the tree
 * and passes it to bind. bind casts the root, then looks up the three children in order, and
 * returns the binding or throws NullPointerException naming the first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMatchCardBetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ltBet;

  @NonNull
  public final TextView txtLineCoeff;

  @NonNull
  public final TextView txtLineName;

  /**
   * Declared as a plain View, so any view type under this id is accepted, and assigning the lookup
   * result cannot throw ClassCastException.
   */
  @NonNull
  public final View vBadge;

  private ItemMatchCardBetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ltBet, @NonNull TextView txtLineCoeff,
      @NonNull TextView txtLineName, @NonNull View vBadge) {
    this.rootView = rootView;
    this.ltBet = ltBet;
    this.txtLineCoeff = txtLineCoeff;
    this.txtLineName = txtLineName;
    this.vBadge = vBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_match_card_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchCardBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ltBet is the root itself, cast before any lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException before any child is checked.
      ConstraintLayout ltBet = (ConstraintLayout) rootView;

      // Lookups stop at the first null. For example, if txtLineName and vBadge are both absent, id
      // holds R.id.txtLineName at the break, and only that name is reported.
      id = R.id.txtLineCoeff;
      TextView txtLineCoeff = ViewBindings.findChildViewById(rootView, id);
      if (txtLineCoeff == null) {
        break missingId;
      }

      id = R.id.txtLineName;
      TextView txtLineName = ViewBindings.findChildViewById(rootView, id);
      if (txtLineName == null) {
        break missingId;
      }

      id = R.id.vBadge;
      View vBadge = ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      return new ItemMatchCardBetBinding((ConstraintLayout) rootView, ltBet, txtLineCoeff,
          txtLineName, vBadge);
    }
    // getResourceName converts the id kept at the break into its resource name, one ending in id/
    // and the entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
