/*
 * Binds a service card built from item_service_item. inflate builds the card, and bind finds
 * imgService and txtServiceTitle and stores them with the card root in final fields. llRoot is not
 * looked up; bind casts the root card into it, so llRoot and getRoot return the same
 * MaterialCardView. If either child is absent, bind throws a NullPointerException that names it.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemServiceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgService;

  /**
   * This is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView llRoot;

  @NonNull
  public final TextView txtServiceTitle;

  private ItemServiceItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgService,
      @NonNull MaterialCardView llRoot, @NonNull TextView txtServiceTitle) {
    this.rootView = rootView;
    this.imgService = imgService;
    this.llRoot = llRoot;
    this.txtServiceTitle = txtServiceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgService;
      ImageView imgService = ViewBindings.findChildViewById(rootView, id);
      if (imgService == null) {
        break missingId;
      }

      // Nothing is looked up or null-checked here, because the root itself is used; a root of
      // another type throws ClassCastException.
      MaterialCardView llRoot = (MaterialCardView) rootView;

      id = R.id.txtServiceTitle;
      TextView txtServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceTitle == null) {
        break missingId;
      }

      return new ItemServiceItemBinding((MaterialCardView) rootView, imgService, llRoot,
          txtServiceTitle);
    }
    // If imgService is present and txtServiceTitle is missing, id last held txtServiceTitle's id,
    // so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
