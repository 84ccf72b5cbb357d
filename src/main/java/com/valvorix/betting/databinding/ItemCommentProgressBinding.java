/*
 * Gives typed access to the item_comment_progress layout: a ConstraintLayout root with four
 * required children typed as LoaderImageView and LoaderTextView. Their IDs (imgForecaster,
 * txtName, txtRate, txtTime) match IDs in item_comment. inflate creates the view and calls bind,
 * which finds the four children by ID in order and throws on the first one absent.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderImageView;
import com.valvorix.betting.ui.progress.adapter.LoaderTextView;

public final class ItemCommentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this ID must really be a LoaderImageView. Another class passes the null check
   * but throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final LoaderImageView imgForecaster;

  @NonNull
  public final LoaderTextView txtName;

  @NonNull
  public final LoaderTextView txtRate;

  @NonNull
  public final LoaderTextView txtTime;

  private ItemCommentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView imgForecaster, @NonNull LoaderTextView txtName,
      @NonNull LoaderTextView txtRate, @NonNull LoaderTextView txtTime) {
    this.rootView = rootView;
    this.imgForecaster = imgForecaster;
    this.txtName = txtName;
    this.txtRate = txtRate;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens in the addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentProgressBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgForecaster;
      LoaderImageView imgForecaster = ViewBindings.findChildViewById(rootView, id);
      if (imgForecaster == null) {
        break missingId;
      }

      id = R.id.txtName;
      LoaderTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRate;
      LoaderTextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtTime;
      LoaderTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast after the four lookups, so a missing child is reported before a wrong
      // root type.
      return new ItemCommentProgressBinding((ConstraintLayout) rootView, imgForecaster, txtName,
          txtRate, txtTime);
    }
    // If only txtTime were missing, id would still be R.id.txtTime here, and its resource name
    // would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
