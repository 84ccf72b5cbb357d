/*
 * Binds the item_teaser_matches layout, a NestedScrollableHost wrapping one RecyclerView, so a
 * caller can reach the list through rvTeaserMatches. inflate builds the view tree detached and
 * passes it to bind, which finds the RecyclerView by id and throws, naming it, if it is absent.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.custom.NestedScrollableHost;

public final class ItemTeaserMatchesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView rvTeaserMatches;

  private ItemTeaserMatchesBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView rvTeaserMatches) {
    this.rootView = rootView;
    this.rvTeaserMatches = rvTeaserMatches;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaserMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teaser_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaserMatchesBinding bind(@NonNull View rootView) {
    // id is set before the lookup so that, when the block is left early, the code after it still
    // knows which id was being sought.
    int id;
    missingId: {
      id = R.id.rvTeaserMatches;
      RecyclerView rvTeaserMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvTeaserMatches == null) {
        break missingId;
      }

      // The root is cast to NestedScrollableHost only after the child is found, so a missing
      // RecyclerView is reported before a wrong root type would be.
      return new ItemTeaserMatchesBinding((NestedScrollableHost) rootView, rvTeaserMatches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
