/*
 * Binds the favorites screen, whose CoordinatorLayout root contains a list, a status layout, a
 * toolbar, a dim view and an included make-bet bottom sheet. bind first resolves the included
 * sheet and wraps it in its own binding, then casts the root, then looks up the four remaining
 * views in order. The first missing ID causes a throw.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ItemBottomSheetMakeBetBinding bottomSheetMakeBet;

  @NonNull
  public final CoordinatorLayout llRootLayout;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vDim;

  private ActivityFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemBottomSheetMakeBetBinding bottomSheetMakeBet,
      @NonNull CoordinatorLayout llRootLayout, @NonNull StatusLayout ltStatus,
      @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolbar, @NonNull View vDim) {
    this.rootView = rootView;
    this.bottomSheetMakeBet = bottomSheetMakeBet;
    this.llRootLayout = llRootLayout;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
    this.toolbar = toolbar;
    this.vDim = vDim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetMakeBet;
      // The included layout is located as a plain View by its include ID, so the null check here
      // only covers whether that include exists under the root.
      View bottomSheetMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMakeBet == null) {
        break missingId;
      }
      // The field stores this nested binding rather than the raw View, so callers reach the
      // sheet's inner widgets through bottomSheetMakeBet. Any lookup failure inside the sheet
      // belongs to that class's bind, not to this method's missingId path.
      ItemBottomSheetMakeBetBinding binding_bottomSheetMakeBet = ItemBottomSheetMakeBetBinding.bind(bottomSheetMakeBet);

      // The root is used directly as llRootLayout. This cast throws ClassCastException if the
      // inflated root is not a CoordinatorLayout.
      CoordinatorLayout llRootLayout = (CoordinatorLayout) rootView;

      id = R.id.ltStatus;
      StatusLayout ltStatus = ViewBindings.findChildViewById(rootView, id);
      if (ltStatus == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      return new ActivityFavoritesBinding((CoordinatorLayout) rootView, binding_bottomSheetMakeBet,
          llRootLayout, ltStatus, rvData, toolbar, vDim);
    }
    // id still holds the last ID assigned, so a missing toolbar, for instance, produces a message
    // naming R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
