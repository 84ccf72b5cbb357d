/*
 * Wraps an inflated item_empty_chat layout whose root is a LinearLayout and exposes its single
 * LottieAnimationView child. Callers either inflate the layout through inflate, which delegates to
 * bind, or hand an existing view to bind directly. bind resolves the child and fails fast if it is
 * absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valvorix.betting.R;

public final class ItemEmptyChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView vAnimation;

  private ItemEmptyChatBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView vAnimation) {
    this.rootView = rootView;
    this.vAnimation = vAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyChatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id
    // holding the missing view's ID.
    missingId: {
      LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, R.id.vAnimation);
      if (vAnimation == null) {
        id = R.id.vAnimation;
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemEmptyChatBinding((LinearLayout) rootView, vAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
