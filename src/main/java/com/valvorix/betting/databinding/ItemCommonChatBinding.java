/*
 * Gives typed access to the item_common_chat layout, whose root is a single TextView. With nothing
 * to look up, bind just checks for null and casts the root.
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

public final class ItemCommonChatBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same TextView object as the root, so text set through txtChatName appears in
   * getRoot().
   */
  @NonNull
  public final TextView txtChatName;

  private ItemCommonChatBinding(@NonNull TextView rootView, @NonNull TextView txtChatName) {
    this.rootView = rootView;
    this.txtChatName = txtChatName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonChatBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument by the name rootView before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a TextView.
    TextView txtChatName = (TextView) rootView;

    return new ItemCommonChatBinding((TextView) rootView, txtChatName);
  }
}
