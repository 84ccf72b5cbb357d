/*
 * Binds a tournament table screen whose root is a StatusLayout wrapping a RecyclerView. ltStatus
 * and the private root are the same object, reached through two fields. Only bind is offered, so
 * the view must already be inflated.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class TournamentTableFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvTable;

  private TournamentTableFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull StatusLayout ltStatus, @NonNull RecyclerView rvTable) {
    this.rootView = rootView;
    this.ltStatus = ltStatus;
    this.rvTable = rvTable;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentTableFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any ID lookup, so a root of the wrong type throws ClassCastException
    // even when rvTable exists.
    StatusLayout ltStatus = (StatusLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvTable;
      RecyclerView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      return new TournamentTableFragmentBinding((StatusLayout) rootView, ltStatus, rvTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
