package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

/**
 * Holds the views of item_expandable_content: a title row that opens or closes the game info below it.
 */
public final class ItemExpandableContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flInfoContainer;

  @NonNull
  public final ImageView imgCollapse;

  @NonNull
  public final TextView txtTitle;

  private ItemExpandableContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flInfoContainer, @NonNull ImageView imgCollapse, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.flInfoContainer = flInfoContainer;
    this.imgCollapse = imgCollapse;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flInfoContainer;
      FrameLayout flInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInfoContainer == null) {
        break missingId;
      }

      id = R.id.imgCollapse;
      ImageView imgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgCollapse == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemExpandableContentBinding((LinearLayout) rootView, flInfoContainer, imgCollapse, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
