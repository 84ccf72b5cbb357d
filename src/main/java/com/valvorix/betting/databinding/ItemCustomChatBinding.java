/*
 * Gives typed access to the item_custom_chat layout: a LinearLayout root with three ImageViews and
 * two TextViews found by ID. The root is also exposed a second time as ltContent. inflate creates
 * the view and calls bind, which checks the children in order and throws on the first one missing.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemCustomChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChatIcon;

  @NonNull
  public final ImageView imgChatMainImage;

  @NonNull
  public final ImageView imgSelfChatIcon;

  /**
   * ltContent is not a child. bind assigns it the root cast to LinearLayout, so it is the same
   * object as getRoot().
   */
  @NonNull
  public final LinearLayout ltContent;

  @NonNull
  public final TextView txtChatName;

  @NonNull
  public final TextView txtLastMessage;

  private ItemCustomChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChatIcon,
      @NonNull ImageView imgChatMainImage, @NonNull ImageView imgSelfChatIcon,
      @NonNull LinearLayout ltContent, @NonNull TextView txtChatName,
      @NonNull TextView txtLastMessage) {
    this.rootView = rootView;
    this.imgChatIcon = imgChatIcon;
    this.imgChatMainImage = imgChatMainImage;
    this.imgSelfChatIcon = imgSelfChatIcon;
    this.ltContent = ltContent;
    this.txtChatName = txtChatName;
    this.txtLastMessage = txtLastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The addView below attaches the view, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomChatBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The three image lookups run before the root cast, so a missing image is reported even when
      // the root has the wrong type.
      id = R.id.imgChatIcon;
      ImageView imgChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChatIcon == null) {
        break missingId;
      }

      id = R.id.imgChatMainImage;
      ImageView imgChatMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMainImage == null) {
        break missingId;
      }

      id = R.id.imgSelfChatIcon;
      ImageView imgSelfChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfChatIcon == null) {
        break missingId;
      }

      // This cast does not change id, so ltContent can never be the view the error names. A root
      // that is not a LinearLayout throws ClassCastException here, after three lookups have
      // already succeeded.
      LinearLayout ltContent = (LinearLayout) rootView;

      id = R.id.txtChatName;
      TextView txtChatName = ViewBindings.findChildViewById(rootView, id);
      if (txtChatName == null) {
        break missingId;
      }

      id = R.id.txtLastMessage;
      TextView txtLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLastMessage == null) {
        break missingId;
      }

      // The cast rootView passed first is the same reference as ltContent.
      return new ItemCustomChatBinding((LinearLayout) rootView, imgChatIcon, imgChatMainImage,
          imgSelfChatIcon, ltContent, txtChatName, txtLastMessage);
    }
    // If txtLastMessage were the only missing child, id would be R.id.txtLastMessage and the
    // message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
