/*
 * Holds typed references to a collapsible average-statistic row. It exposes a title bar with a
 * name and an arrow, an ExpandableLayout, and an included average-statistic layout kept as a
 * nested binding. inflate creates the tree and passes it to bind. bind resolves the five required
 * ids in a fixed order and throws, naming the first id that is absent. Reading the fields never
 * needs a null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

public final class ItemStatisticAvgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LayoutAvgStatisticBinding incAvgStatistic;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final LinearLayout ltTitle;

  @NonNull
  public final TextView txtName;

  private ItemStatisticAvgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull LayoutAvgStatisticBinding incAvgStatistic,
      @NonNull ExpandableLayout ltExpandable, @NonNull LinearLayout ltTitle,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.incAvgStatistic = incAvgStatistic;
    this.ltExpandable = ltExpandable;
    this.ltTitle = ltTitle;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false only borrows its layout params. The
    // optional addView then attaches the row, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statistic_avg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticAvgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // Each failed lookup leaves the block with id set to the view being sought, so the code after
    // the block reports the first absent view in lookup order.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.incAvgStatistic;
      View incAvgStatistic = ViewBindings.findChildViewById(rootView, id);
      if (incAvgStatistic == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, and only that binding reaches the
      // constructor.
      LayoutAvgStatisticBinding binding_incAvgStatistic = LayoutAvgStatisticBinding.bind(incAvgStatistic);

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

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout; a root of another type throws ClassCastException here,
      // after all lookups have succeeded.
      return new ItemStatisticAvgBinding((LinearLayout) rootView, imgArrow, binding_incAvgStatistic,
          ltExpandable, ltTitle, txtName);
    }
    // Only reached after a break; getResourceName turns the failing id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
