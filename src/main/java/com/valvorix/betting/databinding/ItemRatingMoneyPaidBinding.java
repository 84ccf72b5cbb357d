/*
 * Holds a card layout's root and its three child views for direct access. inflate builds the
 * item_rating_money_paid layout and passes it to bind. bind finds the children in a fixed order
 * and builds the holder only if all of them are present; otherwise it throws, naming the first
 * missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemRatingMoneyPaidBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtMoneyAmount;

  private ItemRatingMoneyPaidBinding(@NonNull CardView rootView, @NonNull ImageView imageView2,
      @NonNull TextView txtCurrency, @NonNull TextView txtMoneyAmount) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.txtCurrency = txtCurrency;
    this.txtMoneyAmount = txtMoneyAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingMoneyPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. The view is added
    // only on request, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_rating_money_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingMoneyPaidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtMoneyAmount;
      TextView txtMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyAmount == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here, even
      // after all three lookups succeed.
      return new ItemRatingMoneyPaidBinding((CardView) rootView, imageView2, txtCurrency,
          txtMoneyAmount);
    }
    // This point is reached only by a break, so id is the first id that found nothing. If
    // txtCurrency is absent, the message names it and txtMoneyAmount is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
