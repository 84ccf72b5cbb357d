/*
 * Gives typed access to the item_chats_loader layout, whose root is a FrameLayout and which
 * exposes no child views. inflate builds the view tree and hands it to bind, which checks for null
 * and casts the root.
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

public final class ItemChatsLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemChatsLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent so the root gets layout params for it, but it never attaches;
    // the addView below does that. This means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chats_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a FrameLayout, this throws ClassCastException.
    return new ItemChatsLoaderBinding((FrameLayout) rootView);
  }
}
