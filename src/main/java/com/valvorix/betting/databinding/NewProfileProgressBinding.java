/*
 * Gives typed access to a layout whose root ConstraintLayout holds a LoaderBlogView, nine
 * LoaderTextView children, a FrameLayout and plain background and divider views. bind looks up
 * fifteen children by id in order and reuses the root itself for containerRoot. It then passes
 * everything to the private constructor. The first id with no matching view stops the lookups, and
 * bind throws with that id's resource name.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderBlogView;
import com.valvorix.betting.ui.progress.adapter.LoaderTextView;

public final class NewProfileProgressBinding implements ViewBinding {
  /**
   * The same object as containerRoot once bind has run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundAvatar;

  /**
   * Filled in bind by casting the root, not by an id lookup, so it is identical to getRoot.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final View firstDivider;

  /**
   * The only LoaderBlogView; every ld field after it is a LoaderTextView. The generic lookup casts
   * on assignment, so a view of another class at this id throws a ClassCastException in bind.
   */
  @NonNull
  public final LoaderBlogView ldAvatar;

  @NonNull
  public final LoaderTextView ldTitleFollowers;

  @NonNull
  public final LoaderTextView ldTitlePlaceRating;

  @NonNull
  public final LoaderTextView ldTitleSubscriptions;

  @NonNull
  public final LoaderTextView ldUsername;

  @NonNull
  public final LoaderTextView ldValue;

  @NonNull
  public final LoaderTextView ldValueFollowers;

  @NonNull
  public final LoaderTextView ldValuePlaceRating;

  @NonNull
  public final LoaderTextView ldValueSubscriptions;

  /**
   * A FrameLayout in this layout, unlike the ConstraintLayout sceneRoot in NewProfileBinding, so
   * code handling both bindings cannot share one type for it.
   */
  @NonNull
  public final FrameLayout sceneRoot;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View vRoiBackground;

  @NonNull
  public final View vWrBackground;

  /**
   * Private; bind null-checks every argument before calling it, except containerRoot, which is the
   * root itself.
   */
  private NewProfileProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundAvatar, @NonNull ConstraintLayout containerRoot,
      @NonNull View firstDivider, @NonNull LoaderBlogView ldAvatar,
      @NonNull LoaderTextView ldTitleFollowers, @NonNull LoaderTextView ldTitlePlaceRating,
      @NonNull LoaderTextView ldTitleSubscriptions, @NonNull LoaderTextView ldUsername,
      @NonNull LoaderTextView ldValue, @NonNull LoaderTextView ldValueFollowers,
      @NonNull LoaderTextView ldValuePlaceRating, @NonNull LoaderTextView ldValueSubscriptions,
      @NonNull FrameLayout sceneRoot, @NonNull View secondDivider, @NonNull View vRoiBackground,
      @NonNull View vWrBackground) {
    this.rootView = rootView;
    this.backgroundAvatar = backgroundAvatar;
    this.containerRoot = containerRoot;
    this.firstDivider = firstDivider;
    this.ldAvatar = ldAvatar;
    this.ldTitleFollowers = ldTitleFollowers;
    this.ldTitlePlaceRating = ldTitlePlaceRating;
    this.ldTitleSubscriptions = ldTitleSubscriptions;
    this.ldUsername = ldUsername;
    this.ldValue = ldValue;
    this.ldValueFollowers = ldValueFollowers;
    this.ldValuePlaceRating = ldValuePlaceRating;
    this.ldValueSubscriptions = ldValueSubscriptions;
    this.sceneRoot = sceneRoot;
    this.secondDivider = secondDivider;
    this.vRoiBackground = vRoiBackground;
    this.vWrBackground = vWrBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static NewProfileProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id set to the failing lookup. For example, if ldUsername is absent, id
    // equals R.id.ldUsername at the throw, and ldValue and the later ids are never searched.
    missingId: {
      id = R.id.backgroundAvatar;
      View backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatar == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root is taken directly. A root that
      // is not a ConstraintLayout throws a ClassCastException here, after only backgroundAvatar
      // has been checked.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.ldAvatar;
      LoaderBlogView ldAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ldAvatar == null) {
        break missingId;
      }

      id = R.id.ldTitleFollowers;
      LoaderTextView ldTitleFollowers = ViewBindings.findChildViewById(rootView, id);
      if (ldTitleFollowers == null) {
        break missingId;
      }

      id = R.id.ldTitlePlaceRating;
      LoaderTextView ldTitlePlaceRating = ViewBindings.findChildViewById(rootView, id);
      if (ldTitlePlaceRating == null) {
        break missingId;
      }

      id = R.id.ldTitleSubscriptions;
      LoaderTextView ldTitleSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (ldTitleSubscriptions == null) {
        break missingId;
      }

      id = R.id.ldUsername;
      LoaderTextView ldUsername = ViewBindings.findChildViewById(rootView, id);
      if (ldUsername == null) {
        break missingId;
      }

      id = R.id.ldValue;
      LoaderTextView ldValue = ViewBindings.findChildViewById(rootView, id);
      if (ldValue == null) {
        break missingId;
      }

      id = R.id.ldValueFollowers;
      LoaderTextView ldValueFollowers = ViewBindings.findChildViewById(rootView, id);
      if (ldValueFollowers == null) {
        break missingId;
      }

      id = R.id.ldValuePlaceRating;
      LoaderTextView ldValuePlaceRating = ViewBindings.findChildViewById(rootView, id);
      if (ldValuePlaceRating == null) {
        break missingId;
      }

      id = R.id.ldValueSubscriptions;
      LoaderTextView ldValueSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (ldValueSubscriptions == null) {
        break missingId;
      }

      // Must be a FrameLayout; a view of another class at this id fails the cast on assignment
      // rather than breaking out.
      id = R.id.sceneRoot;
      FrameLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.vRoiBackground;
      View vRoiBackground = ViewBindings.findChildViewById(rootView, id);
      if (vRoiBackground == null) {
        break missingId;
      }

      // Last of the fifteen lookups; passing it means each one found a view.
      id = R.id.vWrBackground;
      View vWrBackground = ViewBindings.findChildViewById(rootView, id);
      if (vWrBackground == null) {
        break missingId;
      }

      // rootView and containerRoot receive the same object, so both fields refer to the one root.
      return new NewProfileProgressBinding((ConstraintLayout) rootView, backgroundAvatar,
          containerRoot, firstDivider, ldAvatar, ldTitleFollowers, ldTitlePlaceRating,
          ldTitleSubscriptions, ldUsername, ldValue, ldValueFollowers, ldValuePlaceRating,
          ldValueSubscriptions, sceneRoot, secondDivider, vRoiBackground, vWrBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. The thrown exception carries the resource name of the first id,
    // in lookup order, that had no view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
