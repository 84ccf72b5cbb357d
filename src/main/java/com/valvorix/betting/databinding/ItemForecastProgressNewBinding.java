/*
 * Binds the card layout item_forecast_progress_new to typed fields; its children are mostly
 * LoaderBlogView and LoaderImageView widgets. bind takes an already inflated root and casts it to
 * MaterialCardView. It then finds each required child by id in a fixed order and passes them all
 * to the private constructor, which only stores them. If a child is absent, the lookups stop there
 * and a NullPointerException carries the id's resource name.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderBlogView;
import com.valvorix.betting.ui.progress.adapter.LoaderImageView;

public final class ItemForecastProgressNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cvForecastProgress, since bind casts the one
   * root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself rather than to a child found by id.
   */
  @NonNull
  public final MaterialCardView cvForecastProgress;

  @NonNull
  public final LoaderBlogView loaderBlogView;

  @NonNull
  public final LoaderBlogView loaderBlogView2;

  @NonNull
  public final LoaderImageView loaderImageView2;

  @NonNull
  public final LoaderImageView loaderImageView3;

  @NonNull
  public final LoaderBlogView loaderTextView30;

  @NonNull
  public final LoaderBlogView loaderTextView31;

  @NonNull
  public final LoaderBlogView loaderTextView32;

  @NonNull
  public final LoaderBlogView loaderTextView33;

  @NonNull
  public final LoaderBlogView loaderTextView34;

  @NonNull
  public final LoaderBlogView loaderTextView35;

  @NonNull
  public final View view14;

  /**
   * It is private and called only from bind in this class; it keeps each reference unchanged and
   * validates nothing.
   */
  private ItemForecastProgressNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvForecastProgress, @NonNull LoaderBlogView loaderBlogView,
      @NonNull LoaderBlogView loaderBlogView2, @NonNull LoaderImageView loaderImageView2,
      @NonNull LoaderImageView loaderImageView3, @NonNull LoaderBlogView loaderTextView30,
      @NonNull LoaderBlogView loaderTextView31, @NonNull LoaderBlogView loaderTextView32,
      @NonNull LoaderBlogView loaderTextView33, @NonNull LoaderBlogView loaderTextView34,
      @NonNull LoaderBlogView loaderTextView35, @NonNull View view14) {
    this.rootView = rootView;
    this.cvForecastProgress = cvForecastProgress;
    this.loaderBlogView = loaderBlogView;
    this.loaderBlogView2 = loaderBlogView2;
    this.loaderImageView2 = loaderImageView2;
    this.loaderImageView3 = loaderImageView3;
    this.loaderTextView30 = loaderTextView30;
    this.loaderTextView31 = loaderTextView31;
    this.loaderTextView32 = loaderTextView32;
    this.loaderTextView33 = loaderTextView33;
    this.loaderTextView34 = loaderTextView34;
    this.loaderTextView35 = loaderTextView35;
    this.view14 = view14;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Requires a MaterialCardView root holding all eleven required child ids. The root is cast
   * before any lookup, so a root of the wrong class fails with ClassCastException before any id is
   * checked. Each found view must also match its declared type, or its assignment throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemForecastProgressNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    MaterialCardView cvForecastProgress = (MaterialCardView) rootView;

    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it still identifies the view that
      // was not found.
      id = R.id.loaderBlogView;
      LoaderBlogView loaderBlogView = ViewBindings.findChildViewById(rootView, id);
      if (loaderBlogView == null) {
        break missingId;
      }

      id = R.id.loaderBlogView2;
      LoaderBlogView loaderBlogView2 = ViewBindings.findChildViewById(rootView, id);
      if (loaderBlogView2 == null) {
        break missingId;
      }

      id = R.id.loaderImageView2;
      LoaderImageView loaderImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageView2 == null) {
        break missingId;
      }

      id = R.id.loaderImageView3;
      LoaderImageView loaderImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (loaderImageView3 == null) {
        break missingId;
      }

      id = R.id.loaderTextView30;
      LoaderBlogView loaderTextView30 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView30 == null) {
        break missingId;
      }

      id = R.id.loaderTextView31;
      LoaderBlogView loaderTextView31 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView31 == null) {
        break missingId;
      }

      id = R.id.loaderTextView32;
      LoaderBlogView loaderTextView32 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView32 == null) {
        break missingId;
      }

      id = R.id.loaderTextView33;
      LoaderBlogView loaderTextView33 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView33 == null) {
        break missingId;
      }

      id = R.id.loaderTextView34;
      LoaderBlogView loaderTextView34 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView34 == null) {
        break missingId;
      }

      id = R.id.loaderTextView35;
      LoaderBlogView loaderTextView35 = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView35 == null) {
        break missingId;
      }

      // view14 is looked up as a plain View, so any view class with that id is accepted.
      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cvForecastProgress, so both fields
      // share one object.
      return new ItemForecastProgressNewBinding((MaterialCardView) rootView, cvForecastProgress,
          loaderBlogView, loaderBlogView2, loaderImageView2, loaderImageView3, loaderTextView30,
          loaderTextView31, loaderTextView32, loaderTextView33, loaderTextView34, loaderTextView35,
          view14);
    }
    // Example: when loaderTextView33 is missing, the break leaves id equal to
    // R.id.loaderTextView33, which getResourceName renders as a name of the form
    // package:id/loaderTextView33 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
