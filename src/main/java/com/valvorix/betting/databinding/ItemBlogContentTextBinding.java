/*
 * Wraps a layout whose root is a single AppCompatTextView, exposed both by getRoot() and as
 * txtHtml.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemBlogContentTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtHtml;

  private ItemBlogContentTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtHtml) {
    this.rootView = rootView;
    this.txtHtml = txtHtml;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_blog_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentTextBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView"; there are no
    // child lookups to perform.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs an AppCompatTextView root; any other type, even a plain TextView, throws a
    // ClassCastException.
    AppCompatTextView txtHtml = (AppCompatTextView) rootView;

    return new ItemBlogContentTextBinding((AppCompatTextView) rootView, txtHtml);
  }
}
