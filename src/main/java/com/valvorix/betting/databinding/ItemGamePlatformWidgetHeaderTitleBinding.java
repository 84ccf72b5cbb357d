/*
 * Binds item_game_platform_widget_header_title, a LinearLayout root with one required ImageView,
 * imgDisclaimer. inflate creates the tree and passes its root to bind. bind returns a binding
 * holding the root and imgDisclaimer, or throws naming the missing ID.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemGamePlatformWidgetHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDisclaimer;

  private ItemGamePlatformWidgetHeaderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDisclaimer) {
    this.rootView = rootView;
    this.imgDisclaimer = imgDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformWidgetHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout itself is returned and bound, with the parent used
    // only for layout parameters unless attaching is requested.
    View root = inflater.inflate(R.layout.item_game_platform_widget_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformWidgetHeaderTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // With only one required view, id always holds R.id.imgDisclaimer when the block is left by
    // break.
    missingId: {
      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      return new ItemGamePlatformWidgetHeaderTitleBinding((LinearLayout) rootView, imgDisclaimer);
    }
    // The thrown NullPointerException carries the readable resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
