/*
 * Binds a ConstraintLayout-rooted verification screen. It holds a toolbar, the
 * btnEmailVerification and btnPhoneVerification texts, two step labels, a description and a
 * ConstraintLayout Group. bind looks up the seven children in field order and stops at the first
 * missing one, throwing a NullPointerException that names it. Otherwise it casts the root and
 * passes everything to the private constructor, after which getRoot returns that root.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentVerificationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEmailVerification;

  @NonNull
  public final TextView btnPhoneVerification;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references, so changing gpStepsTitles changes those views together.
   */
  @NonNull
  public final Group gpStepsTitles;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtStep1;

  @NonNull
  public final TextView txtStep2;

  @NonNull
  public final TextView txtVerificationDescription;

  private FragmentVerificationMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEmailVerification, @NonNull TextView btnPhoneVerification,
      @NonNull Group gpStepsTitles, @NonNull MaterialToolbar toolbar, @NonNull TextView txtStep1,
      @NonNull TextView txtStep2, @NonNull TextView txtVerificationDescription) {
    this.rootView = rootView;
    this.btnEmailVerification = btnEmailVerification;
    this.btnPhoneVerification = btnPhoneVerification;
    this.gpStepsTitles = gpStepsTitles;
    this.toolbar = toolbar;
    this.txtStep1 = txtStep1;
    this.txtStep2 = txtStep2;
    this.txtVerificationDescription = txtVerificationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups, so a break leaves it holding the id that
    // returned null.
    missingId: {
      id = R.id.btnEmailVerification;
      TextView btnEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailVerification == null) {
        break missingId;
      }

      id = R.id.btnPhoneVerification;
      TextView btnPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneVerification == null) {
        break missingId;
      }

      id = R.id.gpStepsTitles;
      // The Group has its own id and is found like any other view, so it is required even though
      // it has no visible content.
      Group gpStepsTitles = ViewBindings.findChildViewById(rootView, id);
      if (gpStepsTitles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtStep1;
      TextView txtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep1 == null) {
        break missingId;
      }

      id = R.id.txtStep2;
      TextView txtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep2 == null) {
        break missingId;
      }

      id = R.id.txtVerificationDescription;
      TextView txtVerificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationDescription == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups. A root of another type gets past
      // every check and then throws ClassCastException.
      return new FragmentVerificationMainBinding((ConstraintLayout) rootView, btnEmailVerification,
          btnPhoneVerification, gpStepsTitles, toolbar, txtStep1, txtStep2,
          txtVerificationDescription);
    }
    // Example: if txtStep2 is absent but txtStep1 exists, id still holds R.id.txtStep2 and the
    // message ends in id/txtStep2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
