/*
 * Wraps the delete item layout, whose root is a FrameLayout with no child views exposed. inflate
 * builds the tree and passes its root to bind, which rejects null and casts.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemChatInfoDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemChatInfoDeleteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInfoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_info_delete, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInfoDeleteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ItemChatInfoDeleteBinding((FrameLayout) rootView);
  }
}
