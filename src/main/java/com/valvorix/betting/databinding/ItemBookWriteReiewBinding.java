package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookWriteReiewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtWriteReview;

  private ItemBookWriteReiewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtWriteReview) {
    this.rootView = rootView;
    this.txtWriteReview = txtWriteReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookWriteReiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated FrameLayout as the return value; attaching happens
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_book_write_reiew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookWriteReiewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.txtWriteReview;
      TextView txtWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (txtWriteReview == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing txtWriteReview is reported before a
      // wrong root type.
      return new ItemBookWriteReiewBinding((FrameLayout) rootView, txtWriteReview);
    }
    // With the single lookup here, id can only be R.id.txtWriteReview when this point is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
