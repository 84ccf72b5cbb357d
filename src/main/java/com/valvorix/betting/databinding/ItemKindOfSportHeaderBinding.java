/*
 * Binds item_kind_of_sport_header, whose root is a TextView also exposed as txtKindOfSportHeader,
 * so both references point to one view. bind performs no search; it rejects null and casts.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemKindOfSportHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtKindOfSportHeader;

  private ItemKindOfSportHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView txtKindOfSportHeader) {
    this.rootView = rootView;
    this.txtKindOfSportHeader = txtKindOfSportHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindOfSportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the TextView rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_kind_of_sport_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindOfSportHeaderBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at run time with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemKindOfSportHeaderBinding((TextView) rootView, textView);
  }
}
