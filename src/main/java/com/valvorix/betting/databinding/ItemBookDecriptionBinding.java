/*
 * Binds item_book_decription: a ConstraintLayout root holding the text views txtDescription,
 * txtExpandAbout and txtRead. inflate creates the tree and delegates to bind. bind resolves the
 * three views by id in that order and throws naming the first one absent. Only with all present
 * does it construct the binding, whose fields then stay fixed for its lifetime.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookDecriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtExpandAbout;

  @NonNull
  public final TextView txtRead;

  private ItemBookDecriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtExpandAbout, @NonNull TextView txtRead) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtExpandAbout = txtExpandAbout;
    this.txtRead = txtRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDecriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params for it. Whether the root
    // is added to the parent is decided by attachToParent alone.
    View root = inflater.inflate(R.layout.item_book_decription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDecriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the three checks decides which id is reported when more than one view is
    // absent.
    missingId: {
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtExpandAbout;
      TextView txtExpandAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtExpandAbout == null) {
        break missingId;
      }

      id = R.id.txtRead;
      TextView txtRead = ViewBindings.findChildViewById(rootView, id);
      if (txtRead == null) {
        break missingId;
      }

      return new ItemBookDecriptionBinding((ConstraintLayout) rootView, txtDescription,
          txtExpandAbout, txtRead);
    }
    // For example, if txtDescription exists but txtExpandAbout does not, the second check breaks
    // before txtRead is examined, and txtExpandAbout's resource name forms the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
