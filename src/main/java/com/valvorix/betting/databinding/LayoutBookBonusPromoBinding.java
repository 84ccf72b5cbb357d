/*
 * Binds a CardView root to its LinearLayout and TextView children. bind finds each child by ID in
 * order and passes them with the cast root to the private constructor, or throws if one is absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutBookBonusPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout ltPromoContainer;

  @NonNull
  public final TextView txtPromoCode;

  private LayoutBookBonusPromoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout ltPromoContainer, @NonNull TextView txtPromoCode) {
    this.rootView = rootView;
    this.ltPromoContainer = ltPromoContainer;
    this.txtPromoCode = txtPromoCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookBonusPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the child that
    // was missing.
    missingId: {
      id = R.id.ltPromoContainer;
      LinearLayout ltPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltPromoContainer == null) {
        break missingId;
      }

      id = R.id.txtPromoCode;
      TextView txtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoCode == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a CardView
      // surfaces as ClassCastException here rather than earlier.
      return new LayoutBookBonusPromoBinding((CardView) rootView, ltPromoContainer, txtPromoCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
