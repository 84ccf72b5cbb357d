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

/**
 * Holds the views of item_game_platform_parent, the header of a game: its logo, name, prize and the
 * outcome the game expects.
 */
public final class ItemGamePlatformParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtExpectedOutcome;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtGamePrize;

  private ItemGamePlatformParentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo, @NonNull TextView txtExpectedOutcome, @NonNull TextView txtGameName, @NonNull TextView txtGamePrize) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtExpectedOutcome = txtExpectedOutcome;
    this.txtGameName = txtGameName;
    this.txtGamePrize = txtGamePrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtExpectedOutcome;
      TextView txtExpectedOutcome = ViewBindings.findChildViewById(rootView, id);
      if (txtExpectedOutcome == null) {
        break missingId;
      }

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

      return new ItemGamePlatformParentBinding((ConstraintLayout) rootView, imgLogo, txtExpectedOutcome, txtGameName, txtGamePrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
