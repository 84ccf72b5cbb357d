/*
 * Binds item_kind_of_sport, a FrameLayout holding an ImageView, a TextView and two plain Views,
 * vBackground and viClickArea. inflate only creates the tree and forwards its root. bind finds the
 * four children in order, throws on the first missing ID, and otherwise returns the binding.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemKindOfSportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View viClickArea;

  private ItemKindOfSportBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtName, @NonNull View vBackground, @NonNull View viClickArea) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtName = txtName;
    this.vBackground = vBackground;
    this.viClickArea = viClickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindOfSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout, not the parent, is returned and bound. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_kind_of_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindOfSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // id is set before each search so the break path reports the right name. If txtName is absent,
    // the message names txtName even when vBackground and viClickArea are present.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.viClickArea;
      View viClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viClickArea == null) {
        break missingId;
      }

      // Casting to FrameLayout last means a root of the wrong type raises ClassCastException only
      // once all four children exist.
      return new ItemKindOfSportBinding((FrameLayout) rootView, imgIcon, txtName, vBackground,
          viClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
