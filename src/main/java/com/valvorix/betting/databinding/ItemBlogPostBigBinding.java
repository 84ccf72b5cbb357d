/*
 * Holds direct references to the views of the item_blog_post_big layout so callers can reach them
 * without repeated id lookups. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by id and fails on the first one that is absent. Only when all are found
 * does it call the private constructor, so any instance has every field set. getRoot returns the
 * same root that was bound. The root also serves as ltContainer, so it must be a ConstraintLayout.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBlogPostBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final TextView txtComments;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private ItemBlogPostBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout ltContainer, @NonNull TextView txtComments,
      @NonNull TextView txtTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.ltContainer = ltContainer;
    this.txtComments = txtComments;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogPostBigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets layout params suited to that
    // parent type, and it is added by hand only when asked. In either case bind then runs on the
    // fully inflated tree.
    View root = inflater.inflate(R.layout.item_blog_post_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogPostBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never the root itself, so the container is
      // taken from the root by cast. A root of another type throws ClassCastException here rather
      // than the missing-id error.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.txtComments;
      TextView txtComments = ViewBindings.findChildViewById(rootView, id);
      if (txtComments == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemBlogPostBigBinding((ConstraintLayout) rootView, ivThumbnail, ltContainer,
          txtComments, txtTime, txtTitle);
    }
    // Reached only through a break, with id still holding the absent view's id. For example, if
    // ivThumbnail and txtComments exist but txtTime does not, the third check breaks and the
    // message ends with txtTime's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
