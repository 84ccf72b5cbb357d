/*
 * Finds six child views under a ConstraintLayout root by id and gathers them into a holder of
 * public final fields. bind fails with a NullPointerException naming the first id it cannot find,
 * and otherwise builds the holder through the private constructor.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendEmail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtToast;

  @NonNull
  public final TextView txtVerificationDescription;

  /**
   * Typed as plain View, so a view of any class with this id is accepted and only its presence is
   * checked.
   */
  @NonNull
  public final View vEmailUnderline;

  private FragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendEmail, @NonNull MaterialToolbar toolbar, @NonNull TextView txtEmail,
      @NonNull TextView txtToast, @NonNull TextView txtVerificationDescription,
      @NonNull View vEmailUnderline) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.toolbar = toolbar;
    this.txtEmail = txtEmail;
    this.txtToast = txtToast;
    this.txtVerificationDescription = txtVerificationDescription;
    this.vEmailUnderline = vEmailUnderline;
  }

  /**
   * Returns the same root instance bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow field order, so with txtEmail and vEmailUnderline both absent the message names
   * txtEmail. rootView must itself be a ConstraintLayout, or the final cast throws
   * ClassCastException after all six lookups pass.
   */
  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.btnSendEmail;
      TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtToast;
      TextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      id = R.id.txtVerificationDescription;
      TextView txtVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationDescription == null) {
        break missingId;
      }

      id = R.id.vEmailUnderline;
      View vEmailUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vEmailUnderline == null) {
        break missingId;
      }

      return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, btnSendEmail,
          toolbar, txtEmail, txtToast, txtVerificationDescription, vEmailUnderline);
    }
    // Each break comes right after id is set, so id here is the lookup that failed;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
