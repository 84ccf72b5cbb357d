/*
 * Binds the item_empty_top_books layout, a LinearLayout root with one FloatingActionButton.
 * inflate creates the view and hands it to bind. bind finds fbRetry among the root's descendants
 * and throws NullPointerException naming the ID if it is missing.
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

public final class ItemEmptyTopBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fbRetry;

  private ItemEmptyTopBooksBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fbRetry) {
    this.rootView = rootView;
    this.fbRetry = fbRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyTopBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_empty_top_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyTopBooksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FloatingActionButton fbRetry = ViewBindings.findChildViewById(rootView, R.id.fbRetry);
      if (fbRetry == null) {
        id = R.id.fbRetry;
        break missingId;
      }

      return new ItemEmptyTopBooksBinding((LinearLayout) rootView, fbRetry);
    }
    // Reached only through break, after id was set to the ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
