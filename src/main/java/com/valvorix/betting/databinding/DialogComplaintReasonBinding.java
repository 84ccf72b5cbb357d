/*
 * Binds a dialog layout with a LinearLayout root, a close image and five text views. bind is the
 * only factory: it searches beneath the root for the six required ids in order. It returns a
 * binding only if all are found; otherwise it throws with the resource name of the first id it
 * could not find. No inflate method is provided, so callers supply an already inflated root.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class DialogComplaintReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtFraud;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtSpam;

  @NonNull
  public final TextView txtSwears;

  @NonNull
  public final TextView txtUserCensor;

  private DialogComplaintReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView txtFraud, @NonNull TextView txtOther,
      @NonNull TextView txtSpam, @NonNull TextView txtSwears, @NonNull TextView txtUserCensor) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtFraud = txtFraud;
    this.txtOther = txtOther;
    this.txtSpam = txtSpam;
    this.txtSwears = txtSwears;
    this.txtUserCensor = txtUserCensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The order is imgClose, txtFraud, txtOther, txtSpam, txtSwears, txtUserCensor. For example,
      // with txtSpam absent, id is txtSpam at the break and the last two are never searched.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtFraud;
      TextView txtFraud = ViewBindings.findChildViewById(rootView, id);
      if (txtFraud == null) {
        break missingId;
      }

      id = R.id.txtOther;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtSpam;
      TextView txtSpam = ViewBindings.findChildViewById(rootView, id);
      if (txtSpam == null) {
        break missingId;
      }

      id = R.id.txtSwears;
      TextView txtSwears = ViewBindings.findChildViewById(rootView, id);
      if (txtSwears == null) {
        break missingId;
      }

      id = R.id.txtUserCensor;
      TextView txtUserCensor = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCensor == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view exception.
      return new DialogComplaintReasonBinding((LinearLayout) rootView, imgClose, txtFraud, txtOther,
          txtSpam, txtSwears, txtUserCensor);
    }
    // getResourceName yields a package:type/entry string; for example, a missing txtSpam gives a
    // message ending in id/txtSpam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
