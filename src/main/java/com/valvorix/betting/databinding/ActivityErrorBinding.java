/*
 * Binds the error screen's layout, whose root is a LinearLayout holding three MaterialButtons.
 * bind looks up the buttons in order: close, feedback, restart. It throws on the first one that is
 * missing, and uses the root itself as llRootLayout.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnFeedback;

  @NonNull
  public final MaterialButton btnRestart;

  @NonNull
  public final LinearLayout llRootLayout;

  private ActivityErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnFeedback, @NonNull MaterialButton btnRestart,
      @NonNull LinearLayout llRootLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFeedback = btnFeedback;
    this.btnRestart = btnRestart;
    this.llRootLayout = llRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnClose is found but btnFeedback is not, the break leaves id at
    // R.id.btnFeedback. btnRestart is never searched, and the thrown message names btnFeedback.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      MaterialButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      MaterialButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      // This step needs no lookup and cannot break. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llRootLayout = (LinearLayout) rootView;

      return new ActivityErrorBinding((LinearLayout) rootView, btnClose, btnFeedback, btnRestart,
          llRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
