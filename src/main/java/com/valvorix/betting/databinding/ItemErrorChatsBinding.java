/*
 * Binds the item_error_chats layout, a LinearLayout root containing a FloatingActionButton with ID
 * fabEmptyRetry. inflate produces the view tree and returns bind's result. bind can also wrap a
 * view inflated elsewhere, and both paths share its missing-view check.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class ItemErrorChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabEmptyRetry;

  private ItemErrorChatsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabEmptyRetry) {
    this.rootView = rootView;
    this.fabEmptyRetry = fabEmptyRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_error_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so attachment never changes which views are
    // resolved.
    return bind(root);
  }

  @NonNull
  public static ItemErrorChatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the root's descendants; a null result means the layout lacks this ID and sends
      // control to the error path below.
      FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, R.id.fabEmptyRetry);
      if (fabEmptyRetry == null) {
        id = R.id.fabEmptyRetry;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemErrorChatsBinding((LinearLayout) rootView, fabEmptyRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
