/*
 * Gives typed access to the item_comment layout: a ConstraintLayout root and nine required
 * children, among them an ExpandableTextView and several TextViews. inflate builds the view and
 * delegates to bind. bind resolves every child by ID and calls the private constructor only once
 * all of them are found, so a returned binding never holds a null field. Callers either inflate a
 * fresh row or bind an existing view built from this layout.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.ExpandableTextView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not look this field up by ID. It assigns the root itself, so clCommentCard and
   * getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clCommentCard;

  @NonNull
  public final ImageView imgForecaster;

  @NonNull
  public final ExpandableTextView txtComment;

  @NonNull
  public final TextView txtComplain;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtParentComment;

  @NonNull
  public final TextView txtParentCommentTitle;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtReply;

  @NonNull
  public final TextView txtTime;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentCard, @NonNull ImageView imgForecaster,
      @NonNull ExpandableTextView txtComment, @NonNull TextView txtComplain,
      @NonNull TextView txtName, @NonNull TextView txtParentComment,
      @NonNull TextView txtParentCommentTitle, @NonNull TextView txtRate,
      @NonNull TextView txtReply, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.clCommentCard = clCommentCard;
    this.imgForecaster = imgForecaster;
    this.txtComment = txtComment;
    this.txtComplain = txtComplain;
    this.txtName = txtName;
    this.txtParentComment = txtParentComment;
    this.txtParentCommentTitle = txtParentCommentTitle;
    this.txtRate = txtRate;
    this.txtReply = txtReply;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root's layout params for parent without
    // adding it. The manual addView then attaches it, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup runs, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clCommentCard = (ConstraintLayout) rootView;

      id = R.id.imgForecaster;
      // findChildViewById searches below rootView and returns null when no descendant has this ID.
      // The break then jumps past the return to the error path.
      ImageView imgForecaster = ViewBindings.findChildViewById(rootView, id);
      if (imgForecaster == null) {
        break missingId;
      }

      id = R.id.txtComment;
      // The result is cast to the declared type, ExpandableTextView, at this assignment. A view
      // with this ID but another class throws ClassCastException here instead of being reported as
      // missing.
      ExpandableTextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtComplain;
      TextView txtComplain = ViewBindings.findChildViewById(rootView, id);
      if (txtComplain == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtParentComment;
      TextView txtParentComment = ViewBindings.findChildViewById(rootView, id);
      if (txtParentComment == null) {
        break missingId;
      }

      id = R.id.txtParentCommentTitle;
      TextView txtParentCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtParentCommentTitle == null) {
        break missingId;
      }

      id = R.id.txtRate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtReply;
      TextView txtReply = ViewBindings.findChildViewById(rootView, id);
      if (txtReply == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view, which is what makes the
      // @NonNull fields hold.
      return new ItemCommentBinding((ConstraintLayout) rootView, clCommentCard, imgForecaster,
          txtComment, txtComplain, txtName, txtParentComment, txtParentCommentTitle, txtRate,
          txtReply, txtTime);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a name like
    // com.valvorix.betting:id/txtRate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so callers see the same exception type that the
    // bindings' explicit null checks use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
