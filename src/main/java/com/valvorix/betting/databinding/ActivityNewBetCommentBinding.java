/*
 * Binds the bet comment screen, rooted in a FrameLayout, to typed fields for a comment input, a
 * toolbar and three text views. bind searches for these five views by id beneath the root and uses
 * the root itself as llRootLayout. It then builds the binding through the private constructor, or
 * throws an exception naming the first view it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class ActivityNewBetCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The comment input; it is typed as EditText, so a view with this id of another type fails the
   * assignment in bind.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout llRootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtCounterText;

  @NonNull
  public final TextView txtCounterValue;

  @NonNull
  public final TextView txtMakeBet;

  private ActivityNewBetCommentBinding(@NonNull FrameLayout rootView, @NonNull EditText etComment,
      @NonNull FrameLayout llRootLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtCounterText, @NonNull TextView txtCounterValue,
      @NonNull TextView txtMakeBet) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.llRootLayout = llRootLayout;
    this.toolbar = toolbar;
    this.txtCounterText = txtCounterText;
    this.txtCounterValue = txtCounterValue;
    this.txtMakeBet = txtMakeBet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBetCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and reaches the throw, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // llRootLayout is rootView cast to FrameLayout, the same object that getRoot returns; a root
      // of another type throws ClassCastException.
      FrameLayout llRootLayout = (FrameLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCounterText;
      TextView txtCounterText = ViewBindings.findChildViewById(rootView, id);
      if (txtCounterText == null) {
        break missingId;
      }

      id = R.id.txtCounterValue;
      // txtCounterText and txtCounterValue are separate required views; the absence of either one
      // makes bind throw.
      TextView txtCounterValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCounterValue == null) {
        break missingId;
      }

      id = R.id.txtMakeBet;
      TextView txtMakeBet = ViewBindings.findChildViewById(rootView, id);
      if (txtMakeBet == null) {
        break missingId;
      }

      return new ActivityNewBetCommentBinding((FrameLayout) rootView, etComment, llRootLayout,
          toolbar, txtCounterText, txtCounterValue, txtMakeBet);
    }
    // Example: if only txtMakeBet is absent, id is R.id.txtMakeBet at the break, and the message
    // names it in the form package:id/txtMakeBet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
