/*
 * Binds an info screen, rooted in a LinearLayout, to typed final fields for a title, a description
 * and two buttons. bind finds each button and text view by id beneath the root and takes the root
 * itself as llRootLayout. It calls the private constructor only when every lookup has returned a
 * view; otherwise it throws an exception naming the missing id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatButton btnClose, @NonNull LinearLayout llRootLayout,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.llRootLayout = llRootLayout;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Set before each search and read only on the failure path, so that path always reports the
    // lookup that just failed.
    int id;
    missingId: {
      id = R.id.btnAction;
      // btnAction and btnClose are looked up separately and both are required; if the layout lacks
      // either one, bind throws, even though the two share a type.
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // llRootLayout is the root cast to LinearLayout, the same instance that getRoot returns; a
      // root of another type throws ClassCastException.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityInfoBinding((LinearLayout) rootView, btnAction, btnClose, llRootLayout,
          txtDescription, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // an id unknown to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
