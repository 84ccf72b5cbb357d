/*
 * Binds item_book_bonuses_header, a LinearLayout root holding the text views txtBonusesCount and
 * txtSeeAll. inflate builds the tree and delegates to bind. bind looks up both views in order and
 * throws naming the first absent one, so a constructed instance always has both fields set.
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

public final class ItemBookBonusesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBonusesCount;

  @NonNull
  public final TextView txtSeeAll;

  private ItemBookBonusesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBonusesCount, @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.txtBonusesCount = txtBonusesCount;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBonusesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to the explicit
    // addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_bonuses_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBonusesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtBonusesCount;
      TextView txtBonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusesCount == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      return new ItemBookBonusesHeaderBinding((LinearLayout) rootView, txtBonusesCount, txtSeeAll);
    }
    // If txtBonusesCount is present but txtSeeAll is not, the second check breaks with id equal to
    // R.id.txtSeeAll, and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
