/*
 * Binds the head variant of the other user's message, which adds avatar images, a role icon and a
 * name. Its FrameLayout root doubles as ltContainer, and an included parent-comment layout is
 * wrapped in a nested binding. inflate builds the tree and delegates to bind, which checks ids in
 * a fixed order and either returns a full binding or throws naming the first absent one.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemChatMessageUserHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgAvatarStroke;

  @NonNull
  public final ImageView imgUserRole;

  @NonNull
  public final FrameLayout ltContainer;

  @NonNull
  public final LayoutParentCommentBinding ltParentContainer;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserName;

  private ItemChatMessageUserHeadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgAvatarStroke,
      @NonNull ImageView imgUserRole, @NonNull FrameLayout ltContainer,
      @NonNull LayoutParentCommentBinding ltParentContainer, @NonNull TextView txtComment,
      @NonNull TextView txtTime, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgAvatarStroke = imgAvatarStroke;
    this.imgUserRole = imgUserRole;
    this.ltContainer = ltContainer;
    this.ltParentContainer = ltParentContainer;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, as bind
    // requires; attaching is handled separately.
    View root = inflater.inflate(R.layout.item_chat_message_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageUserHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The order of checks decides the message. For example, if imgAvatarStroke and txtTime were
    // both absent, the break would happen with id set to imgAvatarStroke, so only that name would
    // appear.
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgAvatarStroke;
      ImageView imgAvatarStroke = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarStroke == null) {
        break missingId;
      }

      id = R.id.imgUserRole;
      ImageView imgUserRole = ViewBindings.findChildViewById(rootView, id);
      if (imgUserRole == null) {
        break missingId;
      }

      // The container is the root itself, so no id is set or checked for it. A root that is not a
      // FrameLayout throws ClassCastException here, after the three image lookups have already
      // run.
      FrameLayout ltContainer = (FrameLayout) rootView;

      id = R.id.ltParentContainer;
      View ltParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltParentContainer == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method directly, bypassing the missing-id
      // message below.
      LayoutParentCommentBinding binding_ltParentContainer = LayoutParentCommentBinding.bind(ltParentContainer);

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ItemChatMessageUserHeadBinding((FrameLayout) rootView, imgAvatar, imgAvatarStroke,
          imgUserRole, ltContainer, binding_ltParentContainer, txtComment, txtTime, txtUserName);
    }
    // Reached only via a break. getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
