/*
 * Caches typed references to the children of an inflated layout with a FrameLayout root: a text
 * field, two image views, a StatusLayout and a RecyclerView. Instances come only from bind, which
 * checks each required child in a fixed order and throws on the first absent one, so a returned
 * binding never holds a null view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClear;

  /**
   * This is not a child lookup. bind reuses the root, so this is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout llRootLayout;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvData;

  private ActivitySearchListBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgBack, @NonNull ImageView imgClear, @NonNull FrameLayout llRootLayout,
      @NonNull StatusLayout ltStatus, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.imgClear = imgClear;
    this.llRootLayout = llRootLayout;
    this.ltStatus = ltStatus;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run etSearch, img_back, img_clear, ltStatus, then rvData. If both img_clear and
    // rvData are missing, only img_clear is reported, because the first break ends the block.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for any other root type, before ltStatus and
      // rvData are checked.
      FrameLayout llRootLayout = (FrameLayout) rootView;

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

      return new ActivitySearchListBinding((FrameLayout) rootView, etSearch, imgBack, imgClear,
          llRootLayout, ltStatus, rvData);
    }
    // The message uses the resource name of the id assigned just before the failed lookup, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
