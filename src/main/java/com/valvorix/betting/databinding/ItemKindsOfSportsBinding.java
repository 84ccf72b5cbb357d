/*
 * Binds item_kinds_of_sports, a layout that is only a RecyclerView, so rvKindsOfSports and
 * getRoot() return that same list. inflate creates it, and bind checks it for null and casts it
 * without any child search.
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

public final class ItemKindsOfSportsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvKindsOfSports;

  private ItemKindsOfSportsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvKindsOfSports) {
    this.rootView = rootView;
    this.rvKindsOfSports = rvKindsOfSports;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKindsOfSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView, not the parent, is returned and bound. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_kinds_of_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKindsOfSportsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemKindsOfSportsBinding((RecyclerView) rootView, recyclerView);
  }
}
