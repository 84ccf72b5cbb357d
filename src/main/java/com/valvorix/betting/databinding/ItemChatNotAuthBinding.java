/*
 * Wraps the not-authorised chat item, a LinearLayout with no exposed children. It offers only
 * bind, so the caller must inflate the layout itself and pass in the root.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChatNotAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemChatNotAuthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNotAuthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemChatNotAuthBinding((LinearLayout) rootView);
  }
}
