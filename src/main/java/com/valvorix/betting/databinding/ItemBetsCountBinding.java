/*
 * Binds the bets count item. Its LinearLayout root holds a title row with a name and an arrow, an
 * ExpandableLayout, a PieChart and a LinearLayout for the legend. inflate creates
 * R.layout.item_bets_count and delegates to bind. bind looks up the six children in the order
 * betChart, imgArrow, ltExpandable, ltLegend, ltTitle, txtName. It builds the binding only when
 * all six are found; otherwise it throws naming the first one missing.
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

import com.github.mikephil.charting.charts.PieChart;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

public final class ItemBetsCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart betChart;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final LinearLayout ltLegend;

  @NonNull
  public final LinearLayout ltTitle;

  @NonNull
  public final TextView txtName;

  private ItemBetsCountBinding(@NonNull LinearLayout rootView, @NonNull PieChart betChart,
      @NonNull ImageView imgArrow, @NonNull ExpandableLayout ltExpandable,
      @NonNull LinearLayout ltLegend, @NonNull LinearLayout ltTitle, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.betChart = betChart;
    this.imgArrow = imgArrow;
    this.ltExpandable = ltExpandable;
    this.ltLegend = ltLegend;
    this.ltTitle = ltTitle;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_bets_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetsCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The chart is looked up first, so if the chart and the legend are both absent, the
      // exception names betChart.
      id = R.id.betChart;
      PieChart betChart = ViewBindings.findChildViewById(rootView, id);
      if (betChart == null) {
        break missingId;
      }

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

      id = R.id.ltLegend;
      LinearLayout ltLegend = ViewBindings.findChildViewById(rootView, id);
      if (ltLegend == null) {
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

      // The root is cast to LinearLayout only after all lookups succeed, so missing children are
      // reported before a wrong root type would be.
      return new ItemBetsCountBinding((LinearLayout) rootView, betChart, imgArrow, ltExpandable,
          ltLegend, ltTitle, txtName);
    }
    // getResourceName turns the id into package:type/entry form, which is appended to the fixed
    // message. For example, the name ends in id/ltLegend when only the legend is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
