/*
 * Gives typed access to the item_comment_new_design layout: a MaterialCardView root and twelve
 * required children, namely two MaterialButtons, an ExpandableTextView, an avatar ImageView, six
 * TextViews and two plain Views. inflate creates the view and hands it to bind, which finds each
 * child by ID in a fixed order. bind constructs the binding only when every lookup succeeds. None
 * of the fields is the root itself; every one is a descendant found by ID.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.ExpandableTextView;

public final class ItemCommentNewDesignBinding implements ViewBinding {
  /**
   * This field is set from the rootView cast to MaterialCardView at the end of bind, and getRoot()
   * returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnComplain;

  @NonNull
  public final MaterialButton btnReply;

  @NonNull
  public final ExpandableTextView expComment;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtParentComment;

  @NonNull
  public final TextView txtParentCommentTitle;

  @NonNull
  public final TextView txtRoiTitle;

  @NonNull
  public final TextView txtRoiValue;

  @NonNull
  public final TextView txtTime;

  /**
   * This field is typed as plain View, so any widget class carrying this ID satisfies bind, and
   * callers get only View methods.
   */
  @NonNull
  public final View vParentCommentDivider;

  @NonNull
  public final View vProfileClickableArea;

  private ItemCommentNewDesignBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnComplain, @NonNull MaterialButton btnReply,
      @NonNull ExpandableTextView expComment, @NonNull ImageView imgAvatar,
      @NonNull TextView txtName, @NonNull TextView txtParentComment,
      @NonNull TextView txtParentCommentTitle, @NonNull TextView txtRoiTitle,
      @NonNull TextView txtRoiValue, @NonNull TextView txtTime,
      @NonNull View vParentCommentDivider, @NonNull View vProfileClickableArea) {
    this.rootView = rootView;
    this.btnComplain = btnComplain;
    this.btnReply = btnReply;
    this.expComment = expComment;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtParentComment = txtParentComment;
    this.txtParentCommentTitle = txtParentCommentTitle;
    this.txtRoiTitle = txtRoiTitle;
    this.txtRoiValue = txtRoiValue;
    this.txtTime = txtTime;
    this.vParentCommentDivider = vParentCommentDivider;
    this.vProfileClickableArea = vProfileClickableArea;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the addView below does. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentNewDesignBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the only snake_case ID in this binding. Renaming it in the layout makes bind fail
      // at this first step and report btn_complain.
      id = R.id.btn_complain;
      MaterialButton btnComplain = ViewBindings.findChildViewById(rootView, id);
      if (btnComplain == null) {
        break missingId;
      }

      id = R.id.btnReply;
      MaterialButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.expComment;
      // The generic result is cast to ExpandableTextView on assignment. A view with this ID but a
      // different class throws ClassCastException rather than the missing-view error.
      ExpandableTextView expComment = ViewBindings.findChildViewById(rootView, id);
      if (expComment == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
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

      id = R.id.txtRoiTitle;
      TextView txtRoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRoiTitle == null) {
        break missingId;
      }

      id = R.id.txtRoiValue;
      TextView txtRoiValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRoiValue == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.vParentCommentDivider;
      View vParentCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vParentCommentDivider == null) {
        break missingId;
      }

      id = R.id.vProfileClickableArea;
      View vProfileClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (vProfileClickableArea == null) {
        break missingId;
      }

      // rootView is cast only after all twelve lookups, so a missing child is reported before a
      // wrong root type would be.
      return new ItemCommentNewDesignBinding((MaterialCardView) rootView, btnComplain, btnReply,
          expComment, imgAvatar, txtName, txtParentComment, txtParentCommentTitle, txtRoiTitle,
          txtRoiValue, txtTime, vParentCommentDivider, vProfileClickableArea);
    }
    // id holds the last ID assigned, which is the lookup that failed. For example, if btnReply
    // alone were missing, the lookup for btn_complain succeeded, id was then set to R.id.btnReply,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
