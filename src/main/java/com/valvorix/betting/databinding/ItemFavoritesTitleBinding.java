/*
 * Wraps a layout whose root is a single TextView: inflate creates it and passes it to bind, which
 * casts that root and exposes it both as the root and as txtTitle, so the two fields are one view.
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

public final class ItemFavoritesTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemFavoritesTitleBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesTitleBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at run time, so a null root is rejected here with an
    // exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtTitle = (TextView) rootView;

    return new ItemFavoritesTitleBinding((TextView) rootView, txtTitle);
  }
}
