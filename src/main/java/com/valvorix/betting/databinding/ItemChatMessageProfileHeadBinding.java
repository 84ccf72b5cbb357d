/*
 * Binds the head variant of the profile's own chat message, a FrameLayout root whose children
 * match the plain variant: a LinearLayout container, two text views and an included parent-comment
 * layout wrapped in a nested binding. inflate creates the tree and calls bind. bind checks the ids
 * in sequence and either builds the binding or throws with the name of the first one absent.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemChatMessageProfileHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final LayoutParentCommentInSelfMessageBinding ltParentContainer;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtTime;

  private ItemChatMessageProfileHeadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ltContainer,
      @NonNull LayoutParentCommentInSelfMessageBinding ltParentContainer,
      @NonNull TextView txtComment, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.ltParentContainer = ltParentContainer;
    this.txtComment = txtComment;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageProfileHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's root instead of the parent, which bind
    // requires; addView below attaches it if asked.
    View root = inflater.inflate(R.layout.item_chat_message_profile_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageProfileHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.ltContainer;
      LinearLayout ltContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltContainer == null) {
        break missingId;
      }

      id = R.id.ltParentContainer;
      // The included view is located by id as a plain View first, so a missing include is reported
      // under ltParentContainer before any nested binding is built.
      View ltParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltParentContainer == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly; it does not go
      // through the labelled block's message.
      LayoutParentCommentInSelfMessageBinding binding_ltParentContainer = LayoutParentCommentInSelfMessageBinding.bind(ltParentContainer);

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

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout, even
      // after all lookups pass.
      return new ItemChatMessageProfileHeadBinding((FrameLayout) rootView, ltContainer,
          binding_ltParentContainer, txtComment, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
