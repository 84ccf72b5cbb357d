/*
 * Binds item_book_empty, a LinearLayout root whose only required child is the FloatingActionButton
 * fbRetry. inflate inflates the layout and delegates to bind. bind throws when fbRetry is absent
 * and otherwise builds the binding.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class ItemBookEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fbRetry;

  private ItemBookEmptyBinding(@NonNull LinearLayout rootView,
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
  public static ItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The root is added to it only when
    // attachToParent is true, before bind runs.
    View root = inflater.inflate(R.layout.item_book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fbRetry;
      // The assignment casts the found view to FloatingActionButton, so a view of another type
      // with this id throws ClassCastException rather than reaching the missing-id message.
      FloatingActionButton fbRetry = ViewBindings.findChildViewById(rootView, id);
      if (fbRetry == null) {
        break missingId;
      }

      return new ItemBookEmptyBinding((LinearLayout) rootView, fbRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
