/*
 * Gives typed access to the item_create_chat layout: a LinearLayout root holding a MaterialButton
 * and a MaterialCardView, both required. inflate builds the view and delegates to bind. bind finds
 * the two children by ID, button first, and constructs the binding only if both exist.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemCreateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCreateChat;

  @NonNull
  public final MaterialCardView cvDisclaimer;

  private ItemCreateChatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCreateChat, @NonNull MaterialCardView cvDisclaimer) {
    this.rootView = rootView;
    this.btnCreateChat = btnCreateChat;
    this.cvDisclaimer = cvDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached; the addView below attaches
    // it. This requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateChatBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCreateChat;
      // The button is checked first, so when both children are missing the message names
      // btnCreateChat.
      MaterialButton btnCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateChat == null) {
        break missingId;
      }

      id = R.id.cvDisclaimer;
      MaterialCardView cvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cvDisclaimer == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root that is not a
      // LinearLayout.
      return new ItemCreateChatBinding((LinearLayout) rootView, btnCreateChat, cvDisclaimer);
    }
    // If only the card were missing, id equals R.id.cvDisclaimer at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
