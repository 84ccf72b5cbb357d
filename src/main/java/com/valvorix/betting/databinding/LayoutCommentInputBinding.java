/*
 * Binds a LinearLayout root to the input views beneath it: a ConstraintLayout, an EditText, two
 * images, two nested LinearLayouts, a ProgressBar, two text views and a divider. bind searches for
 * the required children by ID in a fixed order and breaks out to a NullPointerException naming the
 * first one absent; otherwise it builds the binding through the private constructor. The root is
 * exposed twice, through getRoot and as llCommentInput.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clParentMessageInput;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView imgCloseParentMessage;

  @NonNull
  public final ImageView imgSendComment;

  /**
   * Refers to the same object as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llSendMessage;

  @NonNull
  public final LinearLayout llSnackBarBase;

  @NonNull
  public final ProgressBar pbSendComment;

  @NonNull
  public final TextView txtParentTextInput;

  @NonNull
  public final TextView txtParentUsernameInput;

  @NonNull
  public final View vDivider;

  private LayoutCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clParentMessageInput, @NonNull EditText etMessage,
      @NonNull ImageView imgCloseParentMessage, @NonNull ImageView imgSendComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llSendMessage,
      @NonNull LinearLayout llSnackBarBase, @NonNull ProgressBar pbSendComment,
      @NonNull TextView txtParentTextInput, @NonNull TextView txtParentUsernameInput,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clParentMessageInput = clParentMessageInput;
    this.etMessage = etMessage;
    this.imgCloseParentMessage = imgCloseParentMessage;
    this.imgSendComment = imgSendComment;
    this.llCommentInput = llCommentInput;
    this.llSendMessage = llSendMessage;
    this.llSnackBarBase = llSnackBarBase;
    this.pbSendComment = pbSendComment;
    this.txtParentTextInput = txtParentTextInput;
    this.txtParentUsernameInput = txtParentUsernameInput;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.clParentMessageInput;
      ConstraintLayout clParentMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (clParentMessageInput == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.imgCloseParentMessage;
      ImageView imgCloseParentMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseParentMessage == null) {
        break missingId;
      }

      id = R.id.imgSendComment;
      ImageView imgSendComment = ViewBindings.findChildViewById(rootView, id);
      if (imgSendComment == null) {
        break missingId;
      }

      // llCommentInput is the root itself, so it is cast rather than searched for. The cast sits
      // between lookups: if any of the first four children is missing the method throws
      // NullPointerException without reaching it, and a root of another type only fails with
      // ClassCastException once those four are found.
      LinearLayout llCommentInput = (LinearLayout) rootView;

      id = R.id.llSendMessage;
      LinearLayout llSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSendMessage == null) {
        break missingId;
      }

      id = R.id.llSnackBarBase;
      LinearLayout llSnackBarBase = ViewBindings.findChildViewById(rootView, id);
      if (llSnackBarBase == null) {
        break missingId;
      }

      id = R.id.pbSendComment;
      // A ProgressBar local means a view of a different class under this ID fails with
      // ClassCastException rather than with a missing-ID error.
      ProgressBar pbSendComment = ViewBindings.findChildViewById(rootView, id);
      if (pbSendComment == null) {
        break missingId;
      }

      id = R.id.txtParentTextInput;
      TextView txtParentTextInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentTextInput == null) {
        break missingId;
      }

      id = R.id.txtParentUsernameInput;
      TextView txtParentUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentUsernameInput == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type, so a swap
      // would compile but bind the wrong view.
      return new LayoutCommentInputBinding((LinearLayout) rootView, clParentMessageInput, etMessage,
          imgCloseParentMessage, imgSendComment, llCommentInput, llSendMessage, llSnackBarBase,
          pbSendComment, txtParentTextInput, txtParentUsernameInput, vDivider);
    }
    // Only reached through a break from a failed lookup; the return above never falls through to
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
