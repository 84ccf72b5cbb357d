/*
 * Binds a form layout rooted at a ScrollView to typed, final fields. bind searches under the given
 * root for twenty required children by id and wraps the two included layouts in their own
 * bindings. It builds the instance through the private constructor only when every lookup
 * succeeds. The first id that cannot be found ends the search, and bind throws a
 * NullPointerException naming that resource, so a partly filled binding is never returned. getRoot
 * returns the same ScrollView that was passed to bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class FragmentAuthEmailBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView so the ViewBinding contract's getRoot can return the concrete
   * root type; callers reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSign;

  @NonNull
  public final TextInputEditText etLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  /**
   * Holds a nested binding rather than a View: the view found under R.id.incLoading is the
   * included layout's root, and its children are reached through this object.
   */
  @NonNull
  public final LayoutFullScreenAuthProgressBinding incLoading;

  @NonNull
  public final LayoutAuthToolbarBinding incToolbar;

  @NonNull
  public final LinearLayout ltContent;

  @NonNull
  public final TextInputLayout tilLogin;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtFirstAdditionalAction;

  @NonNull
  public final TextView txtLoginError;

  @NonNull
  public final TextView txtPasswordConfirm;

  @NonNull
  public final TextView txtPasswordError;

  @NonNull
  public final TextView txtSecondAdditionalAction;

  @NonNull
  public final TextView txtThirdAdditionalAction;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToast;

  /**
   * The ViewStub itself, not its content; once a stub is inflated it removes itself from its
   * parent, so this field keeps pointing at the detached stub and the inflated view must be taken
   * from inflate's return value.
   */
  @NonNull
  public final ViewStub vsError;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them and checks nothing itself.
   */
  private FragmentAuthEmailBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSign,
      @NonNull TextInputEditText etLogin, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPasswordConfirm, @NonNull LayoutFullScreenAuthProgressBinding incLoading,
      @NonNull LayoutAuthToolbarBinding incToolbar, @NonNull LinearLayout ltContent,
      @NonNull TextInputLayout tilLogin, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordConfirm, @NonNull TextView txtError,
      @NonNull TextView txtFirstAdditionalAction, @NonNull TextView txtLoginError,
      @NonNull TextView txtPasswordConfirm, @NonNull TextView txtPasswordError,
      @NonNull TextView txtSecondAdditionalAction, @NonNull TextView txtThirdAdditionalAction,
      @NonNull TextView txtTitle, @NonNull TextView txtToast, @NonNull ViewStub vsError) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.incLoading = incLoading;
    this.incToolbar = incToolbar;
    this.ltContent = ltContent;
    this.tilLogin = tilLogin;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.txtError = txtError;
    this.txtFirstAdditionalAction = txtFirstAdditionalAction;
    this.txtLoginError = txtLoginError;
    this.txtPasswordConfirm = txtPasswordConfirm;
    this.txtPasswordError = txtPasswordError;
    this.txtSecondAdditionalAction = txtSecondAdditionalAction;
    this.txtThirdAdditionalAction = txtThirdAdditionalAction;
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
   * Expects an already inflated root. The lookup order below decides which id is reported when
   * several are absent: if both etPassword and txtToast are missing, the search stops at
   * etPassword and only that id appears in the message.
   */
  @NonNull
  public static FragmentAuthEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just returned null, which the code after the block reads.
    missingId: {
      // The resource id is btn_sign while the field is btnSign, so the lookup must use this
      // snake_case id from the layout, not the field name.
      id = R.id.btn_sign;
      MaterialButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.etLogin;
      TextInputEditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      TextInputEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.incLoading;
      // Fetched as a plain View because the nested binding owns the included root's type; its bind
      // runs only after the null check, so it never receives null.
      View incLoading = ViewBindings.findChildViewById(rootView, id);
      if (incLoading == null) {
        break missingId;
      }
      LayoutFullScreenAuthProgressBinding binding_incLoading = LayoutFullScreenAuthProgressBinding.bind(incLoading);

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

      id = R.id.tilLogin;
      TextInputLayout tilLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilLogin == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtFirstAdditionalAction;
      TextView txtFirstAdditionalAction = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstAdditionalAction == null) {
        break missingId;
      }

      id = R.id.txtLoginError;
      TextView txtLoginError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginError == null) {
        break missingId;
      }

      id = R.id.txtPasswordConfirm;
      TextView txtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.txtPasswordError;
      TextView txtPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordError == null) {
        break missingId;
      }

      id = R.id.txtSecondAdditionalAction;
      TextView txtSecondAdditionalAction = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondAdditionalAction == null) {
        break missingId;
      }

      id = R.id.txtThirdAdditionalAction;
      TextView txtThirdAdditionalAction = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdAdditionalAction == null) {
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

      // The cast to ScrollView happens only after all twenty lookups pass, so a root of another
      // type that still contains every id fails here with a ClassCastException instead of the
      // missing-view error.
      return new FragmentAuthEmailBinding((ScrollView) rootView, btnSign, etLogin, etPassword,
          etPasswordConfirm, binding_incLoading, binding_incToolbar, ltContent, tilLogin,
          tilPassword, tilPasswordConfirm, txtError, txtFirstAdditionalAction, txtLoginError,
          txtPasswordConfirm, txtPasswordError, txtSecondAdditionalAction, txtThirdAdditionalAction,
          txtTitle, txtToast, vsError);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so
    // the message reads like "Missing required view with ID: <package>:id/etLogin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
