/*
 * Binds a ConstraintLayout-rooted success screen holding a forward action text, a success image, a
 * Space named spaceToolbar and a description text. bind finds each of the four by id and otherwise
 * builds the instance through the private constructor. If one is missing, bind throws a
 * NullPointerException naming the first missing id. getRoot returns the root passed in.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentVerificationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForward;

  @NonNull
  public final ImageView imgSuccess;

  /**
   * A Space draws nothing and only takes up layout room, yet bind still requires it and fails if
   * it is absent.
   */
  @NonNull
  public final Space spaceToolbar;

  @NonNull
  public final TextView txtVerificationDescription;

  private FragmentVerificationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForward, @NonNull ImageView imgSuccess, @NonNull Space spaceToolbar,
      @NonNull TextView txtVerificationDescription) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.imgSuccess = imgSuccess;
    this.spaceToolbar = spaceToolbar;
    this.txtVerificationDescription = txtVerificationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so a break leaves it at the first missing one.
    missingId: {
      id = R.id.btnForward;
      TextView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.spaceToolbar;
      Space spaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceToolbar == null) {
        break missingId;
      }

      id = R.id.txtVerificationDescription;
      TextView txtVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationDescription == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new FragmentVerificationSuccessBinding((ConstraintLayout) rootView, btnForward,
          imgSuccess, spaceToolbar, txtVerificationDescription);
    }
    // The message carries the package:id/entry name, for example ending in id/spaceToolbar when
    // that Space is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
