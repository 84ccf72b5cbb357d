/*
 * Binds item_header_buttons, a LinearLayout holding four TextViews: btnAway, btnCommon, btnHome
 * and btnLastMatches. inflate produces the tree and passes its root to bind. bind looks up the
 * four views in that order and either builds the binding or throws naming the first one that is
 * absent.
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

public final class ItemHeaderButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAway;

  @NonNull
  public final TextView btnCommon;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnLastMatches;

  /**
   * Private constructor. bind is the only way to create an instance, so every field is a view
   * located under the same root.
   */
  private ItemHeaderButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAway,
      @NonNull TextView btnCommon, @NonNull TextView btnHome, @NonNull TextView btnLastMatches) {
    this.rootView = rootView;
    this.btnAway = btnAway;
    this.btnCommon = btnCommon;
    this.btnHome = btnHome;
    this.btnLastMatches = btnLastMatches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout itself is returned and bound. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_header_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Lookups run in order and stop at the first failure. If btnCommon and btnLastMatches are both
    // missing, id is left at R.id.btnCommon and only that name is reported.
    missingId: {
      id = R.id.btnAway;
      TextView btnAway = ViewBindings.findChildViewById(rootView, id);
      if (btnAway == null) {
        break missingId;
      }

      id = R.id.btnCommon;
      TextView btnCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnCommon == null) {
        break missingId;
      }

      id = R.id.btnHome;
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnLastMatches;
      TextView btnLastMatches = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMatches == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a wrong root type
      // throws ClassCastException instead of the missing-view error.
      return new ItemHeaderButtonsBinding((LinearLayout) rootView, btnAway, btnCommon, btnHome,
          btnLastMatches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
