/*
 * Binds a header row built on a ConstraintLayout. inflate creates the view, and bind resolves the
 * arrow image, title text and divider by id, using the root itself as llContainer. A missing child
 * stops the lookups and raises an exception carrying that child's resource name.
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

public final class ItemForecastListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vDivider;

  private ItemForecastListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull ConstraintLayout llContainer,
      @NonNull TextView txtTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.llContainer = llContainer;
    this.txtTitle = txtTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding to parent is done by hand so the same bind path
    // runs either way, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_forecast_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastListHeaderBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    // Order matters for the message: with imgArrow and vDivider both missing, id is still
    // R.id.imgArrow when the block is left, so only imgArrow is named.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot take the missing-id path; a wrong root type
      // throws ClassCastException instead.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemForecastListHeaderBinding((ConstraintLayout) rootView, imgArrow, llContainer,
          txtTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
