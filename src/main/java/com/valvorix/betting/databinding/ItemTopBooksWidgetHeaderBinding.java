/*
 * Binds the item_top_books_widget_header layout, whose root is itself a single TextView, so the
 * binding holds no child fields and bind does no id lookups.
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

public final class ItemTopBooksWidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTopBooksWidgetHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBooksWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_books_widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBooksWidgetHeaderBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is the only guard against a null argument; any
    // non-null view is then simply cast to TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTopBooksWidgetHeaderBinding((TextView) rootView);
  }
}
