/*
 * Binds the item_loader_search layout: a FrameLayout root, also exposed as ltContainer, holding a
 * ProgressBar exposed as progress. inflate builds the tree and passes it to bind. bind casts the
 * root, looks up the progress bar, and returns the binding or throws NullPointerException naming
 * the missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemLoaderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ltContainer;

  @NonNull
  public final ProgressBar progress;

  private ItemLoaderSearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ltContainer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below just when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loader_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ltContainer is the root itself. The cast runs before the lookup, so a root of another type
      // fails with ClassCastException rather than a missing-view message.
      FrameLayout ltContainer = (FrameLayout) rootView;

      // progress is the only child looked up, so a missing-view failure can only name progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ItemLoaderSearchBinding((FrameLayout) rootView, ltContainer, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
