/*
 * Binds item_game_platform_has_more_children, a layout whose root is itself a TextView. The single
 * exposed view, txtHasMoreChildren, and getRoot() therefore return the same object. bind does no
 * child search; it only checks for null and casts.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemGamePlatformHasMoreChildrenBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtHasMoreChildren;

  private ItemGamePlatformHasMoreChildrenBinding(@NonNull TextView rootView,
      @NonNull TextView txtHasMoreChildren) {
    this.rootView = rootView;
    this.txtHasMoreChildren = txtHasMoreChildren;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePlatformHasMoreChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_platform_has_more_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePlatformHasMoreChildrenBinding bind(@NonNull View rootView) {
    // Keeps the @NonNull contract at run time for callers that ignore the annotation, failing with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView. No ID lookup happens, so the
    // missing-view message cannot occur here.
    TextView textView = (TextView) rootView;

    return new ItemGamePlatformHasMoreChildrenBinding((TextView) rootView, textView);
  }
}
