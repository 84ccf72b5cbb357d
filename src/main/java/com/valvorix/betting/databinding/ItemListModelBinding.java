/*
 * Binds item_list_model, whose root view is itself the TextView exposed as txtList. Because there
 * are no child lookups, bind cannot report a missing id.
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

public final class ItemListModelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtList;

  private ItemListModelBinding(@NonNull TextView rootView, @NonNull TextView txtList) {
    this.rootView = rootView;
    this.txtList = txtList;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListModelBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message "rootView". A root that is not a
    // TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtList and rootView end up as the same object, so either field reaches the one TextView.
    TextView txtList = (TextView) rootView;

    return new ItemListModelBinding((TextView) rootView, txtList);
  }
}
