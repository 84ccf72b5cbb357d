/*
 * Binds the chat reply input card: a MaterialCardView root that holds the message field, a send
 * button with its progress bar, and views showing which parent message is being replied to. There
 * is no inflate, so callers pass an already inflated root to bind. bind checks each child id in
 * turn and returns a full binding, or throws naming the first absent one. The flParent field and
 * the root field refer to the same card.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemChatReplyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final EditText etCommentMessage;

  @NonNull
  public final MaterialCardView flInput;

  @NonNull
  public final MaterialCardView flParent;

  @NonNull
  public final Group gpParentMessageInput;

  @NonNull
  public final ImageView imgCloseParent;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final TextView txtParentInput;

  @NonNull
  public final TextView txtParentNameInput;

  @NonNull
  public final View vParentDivider;

  private ItemChatReplyBinding(@NonNull MaterialCardView rootView,
      @NonNull EditText etCommentMessage, @NonNull MaterialCardView flInput,
      @NonNull MaterialCardView flParent, @NonNull Group gpParentMessageInput,
      @NonNull ImageView imgCloseParent, @NonNull ImageView imgSend, @NonNull ProgressBar pbSend,
      @NonNull TextView txtParentInput, @NonNull TextView txtParentNameInput,
      @NonNull View vParentDivider) {
    this.rootView = rootView;
    this.etCommentMessage = etCommentMessage;
    this.flInput = flInput;
    this.flParent = flParent;
    this.gpParentMessageInput = gpParentMessageInput;
    this.imgCloseParent = imgCloseParent;
    this.imgSend = imgSend;
    this.pbSend = pbSend;
    this.txtParentInput = txtParentInput;
    this.txtParentNameInput = txtParentNameInput;
    this.vParentDivider = vParentDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Nine children are looked up, and the first null stops the chain. For example, a missing
    // imgSend is reported as imgSend even if pbSend is also absent.
    missingId: {
      id = R.id.etCommentMessage;
      EditText etCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (etCommentMessage == null) {
        break missingId;
      }

      id = R.id.flInput;
      // flInput is a separate card nested inside the root and is found like any other child,
      // unlike flParent below.
      MaterialCardView flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      // flParent needs no lookup because it is the root. A root that is not a MaterialCardView
      // throws ClassCastException here, after etCommentMessage and flInput have already been
      // found.
      MaterialCardView flParent = (MaterialCardView) rootView;

      id = R.id.gpParentMessageInput;
      // The constraint Group is looked up like any other view, so it must exist in the layout or
      // bind fails with its id.
      Group gpParentMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (gpParentMessageInput == null) {
        break missingId;
      }

      id = R.id.imgCloseParent;
      ImageView imgCloseParent = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseParent == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.txtParentInput;
      TextView txtParentInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentInput == null) {
        break missingId;
      }

      id = R.id.txtParentNameInput;
      TextView txtParentNameInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentNameInput == null) {
        break missingId;
      }

      id = R.id.vParentDivider;
      View vParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vParentDivider == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as flParent.
      return new ItemChatReplyBinding((MaterialCardView) rootView, etCommentMessage, flInput,
          flParent, gpParentMessageInput, imgCloseParent, imgSend, pbSend, txtParentInput,
          txtParentNameInput, vParentDivider);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
