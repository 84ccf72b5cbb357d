/*
 * Binds the item_top_lines layout, a LinearLayout root with three TextViews, to typed fields.
 * inflate inflates it detached, adds it to parent when asked, and passes it to bind, which looks
 * up txtName, txtRoi and txtValue in that order and throws on the first that is absent.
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

public final class ItemTopLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtValue;

  private ItemTopLinesBinding(@NonNull LinearLayout rootView, @NonNull TextView txtName,
      @NonNull TextView txtRoi, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false whatever attachToParent says, so the inflater returns this row's
    // root, and attaching afterwards keeps that root as the view handed to bind.
    View root = inflater.inflate(R.layout.item_top_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopLinesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null, which matches the @NonNull marking on
      // the fields.
      return new ItemTopLinesBinding((LinearLayout) rootView, txtName, txtRoi, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a catch for other exception types will not see a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
