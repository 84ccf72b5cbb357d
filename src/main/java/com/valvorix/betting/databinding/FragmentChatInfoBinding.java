/*
 * Wraps a LinearLayout-rooted layout with a list and a toolbar exposed as typed fields. bind finds
 * both by ID, list first, and builds the binding from them and the cast root, failing with a
 * NullPointerException that names the first missing view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentChatInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentChatInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvData,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only when both lookups returned a view, so both fields are non-null; the root cast
      // fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentChatInfoBinding((LinearLayout) rootView, rvData, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
