/*
 * Wraps a layout made of a single WebView, which serves as both the root and wvContent, with no
 * child lookups.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemBlogContentIframeBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView wvContent;

  private ItemBlogContentIframeBinding(@NonNull WebView rootView, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentIframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_blog_content_iframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentIframeBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is "rootView", so it
    // never reaches the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root that is not a WebView fails with a
    // ClassCastException.
    WebView wvContent = (WebView) rootView;

    return new ItemBlogContentIframeBinding((WebView) rootView, wvContent);
  }
}
