/*
 * Binds the item_top_odds_widget layout, a ConstraintLayout root with three TextViews and two
 * plain Views, to typed fields. inflate inflates it detached and hands it to bind, which finds
 * each child by id in field order and throws, naming the first id it cannot find. Only a complete
 * set of five produces a binding.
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

public final class ItemTopOddsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtOddPercentage;

  @NonNull
  public final TextView txtOddsName;

  @NonNull
  public final TextView txtOddsRate;

  /**
   * vPercentage and vStatus are typed only as View, so callers reach them through base View
   * methods alone.
   */
  @NonNull
  public final View vPercentage;

  @NonNull
  public final View vStatus;

  private ItemTopOddsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtOddPercentage, @NonNull TextView txtOddsName,
      @NonNull TextView txtOddsRate, @NonNull View vPercentage, @NonNull View vStatus) {
    this.rootView = rootView;
    this.txtOddPercentage = txtOddPercentage;
    this.txtOddsName = txtOddsName;
    this.txtOddsRate = txtOddsRate;
    this.vPercentage = vPercentage;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopOddsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read layout params from parent
    // while still returning the ConstraintLayout root that bind needs.
    View root = inflater.inflate(R.layout.item_top_odds_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopOddsWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtOddPercentage;
      TextView txtOddPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtOddPercentage == null) {
        break missingId;
      }

      id = R.id.txtOddsName;
      TextView txtOddsName = ViewBindings.findChildViewById(rootView, id);
      if (txtOddsName == null) {
        break missingId;
      }

      id = R.id.txtOddsRate;
      TextView txtOddsRate = ViewBindings.findChildViewById(rootView, id);
      if (txtOddsRate == null) {
        break missingId;
      }

      // The View-typed lookups use the same generic helper, whose return type is inferred from the
      // assignment, so no cast is written here.
      id = R.id.vPercentage;
      View vPercentage = ViewBindings.findChildViewById(rootView, id);
      if (vPercentage == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      return new ItemTopOddsWidgetBinding((ConstraintLayout) rootView, txtOddPercentage, txtOddsName,
          txtOddsRate, vPercentage, vStatus);
    }
    // For example, if txtOddsRate and vStatus are both absent, the block is left at txtOddsRate,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
