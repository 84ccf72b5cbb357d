/*
 * Binds item_game_platform_widget, a ConstraintLayout holding a MaterialButton, two TextViews and
 * a divider View. bind looks up four children by ID in order, throws naming the first missing one,
 * and otherwise builds the binding. clRoot is not a separate child but the root view itself, so
 * getRoot() and clRoot refer to the same layout.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class ItemGamePlatformWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPlayGame;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtGamePrize;

  @NonNull
  public final View vBottomDivider;

  private ItemGamePlatformWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPlayGame, @NonNull ConstraintLayout clRoot,
      @NonNull TextView txtGameName, @NonNull TextView txtGamePrize,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.btnPlayGame = btnPlayGame;
    this.clRoot = clRoot;
    this.txtGameName = txtGameName;
    this.txtGamePrize = txtGamePrize;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout itself is returned and handed to bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_game_platform_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // id is updated before every lookup so the break path can report the exact view that failed.
    // With btnPlayGame present but txtGamePrize absent, id holds R.id.txtGamePrize when the block
    // exits.
    missingId: {
      id = R.id.btnPlayGame;
      MaterialButton btnPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGame == null) {
        break missingId;
      }

      // clRoot needs no lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the root is another kind of view, and it runs before the remaining
      // lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.txtGameName;
      TextView txtGameName = ViewBindings.findChildViewById(rootView, id);
      if (txtGameName == null) {
        break missingId;
      }

      id = R.id.txtGamePrize;
      TextView txtGamePrize = ViewBindings.findChildViewById(rootView, id);
      if (txtGamePrize == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      return new ItemGamePlatformWidgetBinding((ConstraintLayout) rootView, btnPlayGame, clRoot,
          txtGameName, txtGamePrize, vBottomDivider);
    }
    // Reached only via break. The resource name lets the error message show the ID's readable name
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
