/*
 * Binds item_book_decription_header, whose single required child is txtBookName under a
 * LinearLayout root. inflate inflates and delegates to bind. bind throws when txtBookName is
 * absent; otherwise it returns an instance holding the root and that text view.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookDecriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBookName;

  private ItemBookDecriptionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBookName) {
    this.rootView = rootView;
    this.txtBookName = txtBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDecriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation, and the root is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_decription_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDecriptionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtBookName;
      TextView txtBookName = ViewBindings.findChildViewById(rootView, id);
      if (txtBookName == null) {
        break missingId;
      }

      return new ItemBookDecriptionHeaderBinding((LinearLayout) rootView, txtBookName);
    }
    // With only one lookup, the name reported here can only be txtBookName's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
