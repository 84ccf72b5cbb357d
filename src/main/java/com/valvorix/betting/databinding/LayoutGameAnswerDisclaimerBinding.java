/*
 * Wraps the game answer disclaimer layout, a LinearLayout root with a top image and a disclaimer
 * text. bind searches for both under the root in that order and stops at the first one that is
 * missing. It builds the binding only when both are present, so neither public field is ever null.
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

public final class LayoutGameAnswerDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDisclaimerTop;

  @NonNull
  public final TextView txtDisclaimer;

  private LayoutGameAnswerDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDisclaimerTop, @NonNull TextView txtDisclaimer) {
    this.rootView = rootView;
    this.imgDisclaimerTop = imgDisclaimerTop;
    this.txtDisclaimer = txtDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameAnswerDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // If imgDisclaimerTop is missing, the break leaves id at that value and txtDisclaimer is never
    // searched, so the message names the image rather than the text.
    missingId: {
      id = R.id.imgDisclaimerTop;
      ImageView imgDisclaimerTop = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimerTop == null) {
        break missingId;
      }

      id = R.id.txtDisclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      return new LayoutGameAnswerDisclaimerBinding((LinearLayout) rootView, imgDisclaimerTop,
          txtDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
