/*
 * Binds a layout rooted at a ConstraintLayout to a SwipeRefreshLayout, a RecyclerView and two
 * included layouts. The included layouts are wrapped in their own binding objects. bind casts the
 * root first, then looks up each child by id in order. The first missing id ends the search and
 * becomes a NullPointerException naming that resource.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentBlogCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, kept as a public field under the root's own id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A nested binding for an included layout; its views are reached through this object rather than
   * through a View field.
   */
  @NonNull
  public final LayoutCommentInputBinding llCommentInput;

  @NonNull
  public final SwipeRefreshLayout llRefresh;

  @NonNull
  public final LayoutBlogCommentsEmptyBinding ltEmpty;

  @NonNull
  public final RecyclerView rvData;

  private FragmentBlogCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LayoutCommentInputBinding llCommentInput,
      @NonNull SwipeRefreshLayout llRefresh, @NonNull LayoutBlogCommentsEmptyBinding ltEmpty,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llCommentInput = llCommentInput;
    this.llRefresh = llRefresh;
    this.ltEmpty = ltEmpty;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of the wrong type fails with
   * a ClassCastException before a missing id can be reported.
   */
  @NonNull
  public static FragmentBlogCommentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.llCommentInput;
      View llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }
      // Wraps the included view only after its null check, so the nested bind never receives null.
      LayoutCommentInputBinding binding_llCommentInput = LayoutCommentInputBinding.bind(llCommentInput);

      id = R.id.llRefresh;
      SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ltEmpty;
      View ltEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ltEmpty == null) {
        break missingId;
      }
      // Same pattern: a missing include breaks out with id set to R.id.ltEmpty, and otherwise the
      // found view becomes the nested binding.
      LayoutBlogCommentsEmptyBinding binding_ltEmpty = LayoutBlogCommentsEmptyBinding.bind(ltEmpty);

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; clRoot and the first argument are the same
      // view.
      return new FragmentBlogCommentsBinding((ConstraintLayout) rootView, clRoot,
          binding_llCommentInput, llRefresh, binding_ltEmpty, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
