/*
 * Wraps the game platform header layout, rooted at a ConstraintLayout, holding a button, a logo
 * image and two text views for a game's name and prize. bind resolves the four children in field
 * order and constructs the binding only when every one is found. Callers reach the root through
 * getRoot. There is no inflate method, so the caller must supply an already inflated view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutGamePlatformHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToBook;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtGameName;

  @NonNull
  public final TextView txtGamePrize;

  private LayoutGamePlatformHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToBook, @NonNull ImageView imgLogo, @NonNull TextView txtGameName,
      @NonNull TextView txtGamePrize) {
    this.rootView = rootView;
    this.btnGoToBook = btnGoToBook;
    this.imgLogo = imgLogo;
    this.txtGameName = txtGameName;
    this.txtGamePrize = txtGamePrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamePlatformHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the constructor call to the exception below,
    // with id left at that child's resource id. For example, a layout lacking txtGameName fails
    // before txtGamePrize is checked.
    missingId: {
      id = R.id.btnGoToBook;
      Button btnGoToBook = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToBook == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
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

      return new LayoutGamePlatformHeaderBinding((ConstraintLayout) rootView, btnGoToBook, imgLogo,
          txtGameName, txtGamePrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
