/*
 * Wraps the ad item layout and holds typed references to its ConstraintLayout root, two ImageViews
 * and a title TextView. Callers either call inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a root they already have. Both paths end in the private
 * constructor, so every field is set once and never changes. bind does the lookups once, and
 * callers then read the fields instead of searching the tree again.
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

public final class ItemBandAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdImage;

  @NonNull
  public final ImageView imgAdLogo;

  @NonNull
  public final TextView txtAdTitle;

  private ItemBandAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdImage,
      @NonNull ImageView imgAdLogo, @NonNull TextView txtAdTitle) {
    this.rootView = rootView;
    this.imgAdImage = imgAdImage;
    this.imgAdLogo = imgAdLogo;
    this.txtAdTitle = txtAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBandAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params. The addView
    // below attaches it when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_band_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBandAdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves id naming the
    // first view not found. For example, a layout lacking imgAdLogo passes the first check, breaks
    // at the second, and the message names the imgAdLogo resource.
    missingId: {
      id = R.id.imgAdImage;
      // findChildViewById searches the children of the root and their descendants, not the root
      // view itself.
      ImageView imgAdImage = ViewBindings.findChildViewById(rootView, id);
      if (imgAdImage == null) {
        break missingId;
      }

      id = R.id.imgAdLogo;
      ImageView imgAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      return new ItemBandAdBinding((ConstraintLayout) rootView, imgAdImage, imgAdLogo, txtAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
