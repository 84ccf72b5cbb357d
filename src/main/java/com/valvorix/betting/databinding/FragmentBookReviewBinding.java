/*
 * Wraps a LinearLayout-rooted layout that holds a nested comment input layout alongside a refresh
 * layout, list and toolbar. bind looks views up by ID in field order, binds the included layout
 * through its own bind method and uses the root itself as the container; the private constructor
 * only stores the results.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentBookReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding of its own, so the included views are reached through this field rather than
   * through the root.
   */
  @NonNull
  public final LayoutCommentInputBinding incCommentInput;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBookReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommentInputBinding incCommentInput,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull LinearLayout ltContainer,
      @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.incCommentInput = incCommentInput;
    this.llRefresh = llRefresh;
    this.ltContainer = ltContainer;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incCommentInput;
      View incCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (incCommentInput == null) {
        break missingId;
      }
      // The included view is bound at once, so any exception from this nested bind leaves the
      // method before the refresh layout is looked up.
      LayoutCommentInputBinding binding_incCommentInput = LayoutCommentInputBinding.bind(incCommentInput);

      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // Same object as rootView; no lookup is needed because the container is the root.
      LinearLayout ltContainer = (LinearLayout) rootView;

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

      return new FragmentBookReviewBinding((LinearLayout) rootView, binding_incCommentInput,
          llRefresh, ltContainer, rvData, toolbar);
    }
    // id is the last ID assigned before the break, for example R.id.rvData if the list was not
    // found, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
