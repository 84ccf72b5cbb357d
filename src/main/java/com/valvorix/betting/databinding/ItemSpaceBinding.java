/*
 * Binds item_space, a layout made of one FrameLayout. bind keeps that view both as the root and as
 * flSpace, so both name the same view. With no children to find, bind fails only on a null root or
 * on a root of another type.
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

public final class ItemSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSpace;

  private ItemSpaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSpace) {
    this.rootView = rootView;
    this.flSpace = flSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check stops a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout flSpace = (FrameLayout) rootView;

    return new ItemSpaceBinding((FrameLayout) rootView, flSpace);
  }
}
