/*
 * Wraps the all-comments layout, whose root is itself a TextView, so getRoot() and txtAllComments
 * return the same object.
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

public final class ItemBlogContentCommentsAllBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtAllComments;

  private ItemBlogContentCommentsAllBinding(@NonNull TextView rootView,
      @NonNull TextView txtAllComments) {
    this.rootView = rootView;
    this.txtAllComments = txtAllComments;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentCommentsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_blog_content_comments_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentCommentsAllBinding bind(@NonNull View rootView) {
    // The view is its own root, so there are no child lookups; the only check left is to reject a
    // null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast succeeds only when the inflated root is a TextView; any other type throws a
    // ClassCastException.
    TextView txtAllComments = (TextView) rootView;

    return new ItemBlogContentCommentsAllBinding((TextView) rootView, txtAllComments);
  }
}
