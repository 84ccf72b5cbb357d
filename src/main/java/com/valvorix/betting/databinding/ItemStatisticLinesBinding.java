/*
 * Holds typed references to an expandable row that lists statistic lines. It has a title bar with
 * a name and an arrow, an ExpandableLayout, and a RecyclerView for the data. inflate builds the
 * row from its layout and passes it to bind. bind resolves five child ids in order and throws,
 * naming the first one not found, so a returned binding has no null fields.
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

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

public final class ItemStatisticLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final LinearLayout ltTitle;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView txtName;

  private ItemStatisticLinesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ExpandableLayout ltExpandable, @NonNull LinearLayout ltTitle,
      @NonNull RecyclerView rvData, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ltExpandable = ltExpandable;
    this.ltTitle = ltTitle;
    this.rvData = rvData;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; the explicit addView performs any
    // attachment, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_statistic_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticLinesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // The label marks the block that a failed lookup breaks out of; id then holds that lookup's id
    // for the message.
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

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // All five views were found; the root itself is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ItemStatisticLinesBinding((LinearLayout) rootView, imgArrow, ltExpandable, ltTitle,
          rvData, txtName);
    }
    // For instance, if ltTitle is absent, id is R.id.ltTitle and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
