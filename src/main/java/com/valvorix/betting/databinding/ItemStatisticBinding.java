/*
 * Holds typed references to a statistic card whose root is a MaterialCardView. Inside are a title
 * bar with a name and an arrow, an ExpandableLayout, a RecyclerView for the statistic rows, and a
 * divider. inflate builds the card and passes it to bind. bind looks up the six child ids in a
 * fixed order and either returns a binding with every field set or throws, naming the first id not
 * found. getRoot returns the card type directly, so callers need no cast.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

public final class ItemStatisticBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final LinearLayout ltTitle;

  @NonNull
  public final RecyclerView rvStatistic;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View vDivider;

  private ItemStatisticBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgArrow,
      @NonNull ExpandableLayout ltExpandable, @NonNull LinearLayout ltTitle,
      @NonNull RecyclerView rvStatistic, @NonNull TextView txtName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ltExpandable = ltExpandable;
    this.ltTitle = ltTitle;
    this.rvStatistic = rvStatistic;
    this.txtName = txtName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens in the addView below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // Lookups go in field order, and a miss breaks out with id naming that view, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.ltExpandable;
      ExpandableLayout ltExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ltExpandable == null) {
        break missingId;
      }

      id = R.id.ltTitle;
      LinearLayout ltTitle = ViewBindings.findChildViewById(rootView, id);
      if (ltTitle == null) {
        break missingId;
      }

      id = R.id.rvStatistic;
      RecyclerView rvStatistic = ViewBindings.findChildViewById(rootView, id);
      if (rvStatistic == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to MaterialCardView here, so
      // any other root type throws ClassCastException at this point.
      return new ItemStatisticBinding((MaterialCardView) rootView, imgArrow, ltExpandable, ltTitle,
          rvStatistic, txtName, vDivider);
    }
    // id still holds the failed lookup, for example R.id.rvStatistic if the list is the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
