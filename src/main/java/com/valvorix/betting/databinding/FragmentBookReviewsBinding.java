/*
 * Wraps a FrameLayout-rooted list screen with a floating action button, refresh layout, list and
 * toolbar, plus the root exposed as a container field. bind looks the four children up in field
 * order, then builds the binding through the private constructor; a missing view ends in a
 * NullPointerException naming its resource.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class FragmentBookReviewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fbWriteReview;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  /**
   * Refers to the same FrameLayout object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final FrameLayout ltContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBookReviewsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fbWriteReview, @NonNull SwipeRefreshLayout llRefresh,
      @NonNull FrameLayout ltContainer, @NonNull RecyclerView rvData,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fbWriteReview = fbWriteReview;
    this.llRefresh = llRefresh;
    this.ltContainer = ltContainer;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookReviewsBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break only on a failed lookup; a complete set of views returns from
    // inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.fbWriteReview;
      FloatingActionButton fbWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (fbWriteReview == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break; a root of another type fails with
      // ClassCastException instead.
      FrameLayout ltContainer = (FrameLayout) rootView;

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

      return new FragmentBookReviewsBinding((FrameLayout) rootView, fbWriteReview, llRefresh,
          ltContainer, rvData, toolbar);
    }
    // If fbWriteReview is missing, id is R.id.fbWriteReview and the other three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
