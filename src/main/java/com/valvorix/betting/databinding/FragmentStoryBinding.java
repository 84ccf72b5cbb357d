/*
 * Wraps a story screen's inflated view tree so callers reach its ten view fields directly instead
 * of repeating id lookups. The constructor is private, so the static bind is the only way to
 * create an instance. bind looks up each required child under the given root and treats the root
 * itself as ltContainer. It then passes everything to the constructor, and getRoot later returns
 * that same root. If any child is absent, binding stops with a NullPointerException that names the
 * id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.story.ui.StoriesProgressView;

public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStoryAction;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final StoriesProgressView progressStories;

  @NonNull
  public final TextView txtStoryText;

  @NonNull
  public final TextView txtStoryTitle;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final View vNext;

  @NonNull
  public final View vPrevious;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStoryAction, @NonNull ImageView imgBackground,
      @NonNull ImageView imgClose, @NonNull ConstraintLayout ltContainer,
      @NonNull StoriesProgressView progressStories, @NonNull TextView txtStoryText,
      @NonNull TextView txtStoryTitle, @NonNull View vBottomShadow, @NonNull View vNext,
      @NonNull View vPrevious) {
    this.rootView = rootView;
    this.btnStoryAction = btnStoryAction;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.ltContainer = ltContainer;
    this.progressStories = progressStories;
    this.txtStoryText = txtStoryText;
    this.txtStoryTitle = txtStoryTitle;
    this.vBottomShadow = vBottomShadow;
    this.vNext = vNext;
    this.vPrevious = vPrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path at the end. id is
    // set before each lookup, so after a break it still holds the id that came back null. Lookups
    // run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnStoryAction;
      // The generic result is cast to TextView on assignment. A view with this id but of another
      // type therefore throws ClassCastException rather than the missing-view error.
      TextView btnStoryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryAction == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // ltContainer is the root itself, not a child, so ltContainer and getRoot() return the same
      // object. A root that is not a ConstraintLayout fails here with ClassCastException before
      // any later lookup runs.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.progressStories;
      StoriesProgressView progressStories = ViewBindings.findChildViewById(rootView, id);
      if (progressStories == null) {
        break missingId;
      }

      id = R.id.txtStoryText;
      TextView txtStoryText = ViewBindings.findChildViewById(rootView, id);
      if (txtStoryText == null) {
        break missingId;
      }

      id = R.id.txtStoryTitle;
      TextView txtStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStoryTitle == null) {
        break missingId;
      }

      id = R.id.vBottomShadow;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vNext;
      View vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      id = R.id.vPrevious;
      View vPrevious = ViewBindings.findChildViewById(rootView, id);
      if (vPrevious == null) {
        break missingId;
      }

      return new FragmentStoryBinding((ConstraintLayout) rootView, btnStoryAction, imgBackground,
          imgClose, ltContainer, progressStories, txtStoryText, txtStoryTitle, vBottomShadow, vNext,
          vPrevious);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the message.
    // For example, a layout without txtStoryText yields a message ending in id/txtStoryText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
