/*
 * Binds a FrameLayout-rooted layout. Seven views are looked up directly by id, and two included
 * sub-layouts are found as plain views and wrapped in their own binding classes, so callers reach
 * their contents through incLoading and incToolbar. bind checks ids in field order and throws with
 * the name of the first one it cannot find; otherwise it passes everything to the private
 * constructor.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Holds a nested binding object rather than a view, built from the include found under the
   * incLoading id.
   */
  @NonNull
  public final LayoutFullScreenAuthProgressBinding incLoading;

  @NonNull
  public final LayoutAuthToolbarBinding incToolbar;

  @NonNull
  public final LinearLayout ltContent;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView txtFirstAdditionalAction;

  @NonNull
  public final TextView txtToast;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, and this field keeps pointing at
   * the stub, so inflated content has to be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub vsError;

  private FragmentForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText etEmail,
      @NonNull LayoutFullScreenAuthProgressBinding incLoading,
      @NonNull LayoutAuthToolbarBinding incToolbar, @NonNull LinearLayout ltContent,
      @NonNull TextInputLayout tilEmail, @NonNull TextView txtFirstAdditionalAction,
      @NonNull TextView txtToast, @NonNull ViewStub vsError) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.incLoading = incLoading;
    this.incToolbar = incToolbar;
    this.ltContent = ltContent;
    this.tilEmail = tilEmail;
    this.txtFirstAdditionalAction = txtFirstAdditionalAction;
    this.txtToast = txtToast;
    this.vsError = vsError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.incLoading;
      // Found as a plain View because only the include's presence is checked here; typing its
      // children is left to the nested bind call.
      View incLoading = ViewBindings.findChildViewById(rootView, id);
      if (incLoading == null) {
        break missingId;
      }
      // Built right after the include is found and before ltContent and later ids are checked, so
      // any exception from the nested bind leaves this method before those lookups run.
      LayoutFullScreenAuthProgressBinding binding_incLoading =
          LayoutFullScreenAuthProgressBinding.bind(incLoading);

      id = R.id.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      LayoutAuthToolbarBinding binding_incToolbar = LayoutAuthToolbarBinding.bind(incToolbar);

      id = R.id.ltContent;
      LinearLayout ltContent = ViewBindings.findChildViewById(rootView, id);
      if (ltContent == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstAdditionalAction;
      TextView txtFirstAdditionalAction = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstAdditionalAction == null) {
        break missingId;
      }

      id = R.id.txtToast;
      TextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      id = R.id.vsError;
      ViewStub vsError = ViewBindings.findChildViewById(rootView, id);
      if (vsError == null) {
        break missingId;
      }

      // Passes the nested bindings, not the include views, so the binding-typed fields get binding
      // objects.
      return new FragmentForgotPasswordBinding((FrameLayout) rootView, btnSend, etEmail,
          binding_incLoading, binding_incToolbar, ltContent, tilEmail, txtFirstAdditionalAction,
          txtToast, vsError);
    }
    // When the break comes from an include check, id is R.id.incLoading or R.id.incToolbar, so the
    // message names the include itself rather than a view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
