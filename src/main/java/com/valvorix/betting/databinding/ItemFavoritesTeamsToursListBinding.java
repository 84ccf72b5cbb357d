/*
 * Gives typed access to a layout whose root is itself a RecyclerView. inflate builds the view and
 * hands it to bind, which casts the root and stores it twice, as the root and as rvData, so both
 * fields name the same object.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemFavoritesTeamsToursListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvData;

  private ItemFavoritesTeamsToursListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesTeamsToursListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; the view is
    // attached below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_favorites_teams_tours_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesTeamsToursListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvData = (RecyclerView) rootView;

    return new ItemFavoritesTeamsToursListBinding((RecyclerView) rootView, rvData);
  }
}
