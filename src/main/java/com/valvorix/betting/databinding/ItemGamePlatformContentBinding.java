/*
 * Wraps the item_game_platform_content layout, whose root is a LinearLayout, and holds a typed
 * reference to its one required child, txtDescription, so callers skip repeated lookups. inflate
 * builds the view tree and hands its root to bind. bind either returns a binding or throws naming
 * the missing ID.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.ExpandableTextView;

public final class ItemGamePlatformContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView txtDescription;

  private ItemGamePlatformContentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView txtDescription) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root instead of the parent, while the
    // parent still supplies layout parameters. Attaching is done by hand below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.item_game_platform_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.txtDescription;
      ExpandableTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after txtDescription is found, so a missing child is
      // reported before any root type mismatch.
      return new ItemGamePlatformContentBinding((LinearLayout) rootView, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
