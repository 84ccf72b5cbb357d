/*
 * Binds the item_teaser_matches_header layout, a FrameLayout root with one TextView, to txtSeeAll.
 * inflate inflates it without attaching, adds it to parent when asked, and calls bind, which
 * throws naming txtSeeAll if that child is not present.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTeaserMatchesHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtSeeAll;

  private ItemTeaserMatchesHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtSeeAll) {
    this.rootView = rootView;
    this.txtSeeAll = txtSeeAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaserMatchesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teaser_matches_header, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the root as the value bound below, whereas letting the
      // inflater attach would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaserMatchesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtSeeAll;
      TextView txtSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAll == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException rather than with
      // the missing-view exception.
      return new ItemTeaserMatchesHeaderBinding((FrameLayout) rootView, txtSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
