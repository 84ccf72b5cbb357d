/*
 * Holds a layout whose root is itself the only bound view: a TextView exposed as both the root and
 * txtSeeAll. inflate creates item_search_all_items, and bind wraps it without any child lookups.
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

public final class ItemSearchAllItemsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtSeeAll;

  private ItemSearchAllItemsBinding(@NonNull TextView rootView, @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_all_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllItemsBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or this throws ClassCastException; txtSeeAll and rootView end up
    // as the same object.
    TextView txtSeeAll = (TextView) rootView;

    return new ItemSearchAllItemsBinding((TextView) rootView, txtSeeAll);
  }
}
