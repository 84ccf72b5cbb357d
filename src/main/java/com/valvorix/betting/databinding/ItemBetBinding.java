/*
 * Holds typed references to the bet item layout: a LinearLayout root, a title TextView and an
 * OddView. inflate creates the tree from R.layout.item_bet and hands it to bind. bind finds both
 * children and builds the binding, or throws naming the first one absent.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.OddView;

public final class ItemBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBetTitle;

  @NonNull
  public final OddView vOdd;

  private ItemBetBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBetTitle,
      @NonNull OddView vOdd) {
    this.rootView = rootView;
    this.txtBetTitle = txtBetTitle;
    this.vOdd = vOdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent supplies layout params without adding it; the
    // addView below does the adding on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtBetTitle;
      TextView txtBetTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBetTitle == null) {
        break missingId;
      }

      id = R.id.vOdd;
      // The lookup is typed only by this assignment. A view with this id that is not an OddView
      // fails with a ClassCastException, not the missing-view message.
      OddView vOdd = ViewBindings.findChildViewById(rootView, id);
      if (vOdd == null) {
        break missingId;
      }

      return new ItemBetBinding((LinearLayout) rootView, txtBetTitle, vOdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
