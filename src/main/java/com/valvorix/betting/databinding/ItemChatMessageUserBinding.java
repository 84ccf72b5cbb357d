/*
 * Binds the other user's chat message layout. Its LinearLayout root doubles as the ltContainer
 * field, and it also holds a nested parent-comment binding and three TextViews found by id.
 * inflate builds the tree and hands it to bind, which returns a complete binding or throws naming
 * the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemChatMessageUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final LayoutParentCommentBinding ltParentContainer;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserName;

  private ItemChatMessageUserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltContainer,
      @NonNull LayoutParentCommentBinding ltParentContainer, @NonNull TextView txtComment,
      @NonNull TextView txtTime, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.ltParentContainer = ltParentContainer;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root instead of the parent, which bind depends
    // on; attaching happens below.
    View root = inflater.inflate(R.layout.item_chat_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // ltContainer is the root itself rather than a child lookup, so it can never be missing. A
      // root of another type throws ClassCastException here, before any id is checked.
      LinearLayout ltContainer = (LinearLayout) rootView;

      // Because ltContainer needed no lookup, id is first assigned here, and every path that
      // reaches a break below has set it.
      id = R.id.ltParentContainer;
      View ltParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltParentContainer == null) {
        break missingId;
      }
      // An exception from the nested bind propagates directly to the caller, not through the
      // missing-id message.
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

      return new ItemChatMessageUserBinding((LinearLayout) rootView, ltContainer,
          binding_ltParentContainer, txtComment, txtTime, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
