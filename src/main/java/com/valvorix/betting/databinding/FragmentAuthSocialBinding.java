/*
 * Binds a layout rooted at a ScrollView that holds four MaterialButtons, two included layouts, a
 * content container, three TextViews and a ViewStub. bind searches the root for each id in a fixed
 * order, wraps each included view in its own binding, and calls the private constructor only after
 * every lookup returns non-null. The first missing id stops the search and becomes a
 * NullPointerException that names the resource.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class FragmentAuthSocialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAuthEmail;

  @NonNull
  public final MaterialButton btnAuthGoogle;

  @NonNull
  public final MaterialButton btnAuthVk;

  @NonNull
  public final MaterialButton btnSignUp;

  /**
   * Same nested binding type as the email form's loading include, found here under
   * R.id.incProgress; it is a binding object, and the included views are reached through it.
   */
  @NonNull
  public final LayoutFullScreenAuthProgressBinding incProgress;

  @NonNull
  public final LayoutAuthToolbarBinding incToolbar;

  @NonNull
  public final LinearLayout ltContent;

  @NonNull
  public final TextView txtAdditional;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToast;

  /**
   * Refers to the stub only; once inflated, the stub is gone from the hierarchy and this field
   * still points at it.
   */
  @NonNull
  public final ViewStub vsError;

  private FragmentAuthSocialBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAuthEmail, @NonNull MaterialButton btnAuthGoogle,
      @NonNull MaterialButton btnAuthVk, @NonNull MaterialButton btnSignUp,
      @NonNull LayoutFullScreenAuthProgressBinding incProgress,
      @NonNull LayoutAuthToolbarBinding incToolbar, @NonNull LinearLayout ltContent,
      @NonNull TextView txtAdditional, @NonNull TextView txtTitle, @NonNull TextView txtToast,
      @NonNull ViewStub vsError) {
    this.rootView = rootView;
    this.btnAuthEmail = btnAuthEmail;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnAuthVk = btnAuthVk;
    this.btnSignUp = btnSignUp;
    this.incProgress = incProgress;
    this.incToolbar = incToolbar;
    this.ltContent = ltContent;
    this.txtAdditional = txtAdditional;
    this.txtTitle = txtTitle;
    this.txtToast = txtToast;
    this.vsError = vsError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The lookup order fixes which id is reported when several are missing: with both btnAuthVk and
   * txtToast absent, the message names btnAuthVk.
   */
  @NonNull
  public static FragmentAuthSocialBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btnAuthEmail;
      MaterialButton btnAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthEmail == null) {
        break missingId;
      }

      id = R.id.btnAuthGoogle;
      MaterialButton btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnAuthVk;
      MaterialButton btnAuthVk = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthVk == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.incProgress;
      // Read as a plain View and passed to the nested binding's bind only after the null check.
      View incProgress = ViewBindings.findChildViewById(rootView, id);
      if (incProgress == null) {
        break missingId;
      }
      LayoutFullScreenAuthProgressBinding binding_incProgress = LayoutFullScreenAuthProgressBinding.bind(incProgress);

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

      // The resource id is txt_additional while the field is txtAdditional; the lookup uses the
      // layout's own id.
      id = R.id.txt_additional;
      TextView txtAdditional = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditional == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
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

      // The ScrollView cast comes after all eleven lookups succeed, so a wrong root type fails
      // here with a ClassCastException, not with the missing-view message.
      return new FragmentAuthSocialBinding((ScrollView) rootView, btnAuthEmail, btnAuthGoogle,
          btnAuthVk, btnSignUp, binding_incProgress, binding_incToolbar, ltContent, txtAdditional,
          txtTitle, txtToast, vsError);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName turns
    // it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
