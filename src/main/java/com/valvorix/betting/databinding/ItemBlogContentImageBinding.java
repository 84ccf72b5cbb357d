/*
 * Wraps a layout made of one ImageView, which is both the binding root and imgHtml; bind only
 * checks and casts the root.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemBlogContentImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgHtml;

  private ItemBlogContentImageBinding(@NonNull ImageView rootView, @NonNull ImageView imgHtml) {
    this.rootView = rootView;
    this.imgHtml = imgHtml;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_blog_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogContentImageBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is "rootView", before the
    // cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be an ImageView; any other root type throws a
    // ClassCastException.
    ImageView imgHtml = (ImageView) rootView;

    return new ItemBlogContentImageBinding((ImageView) rootView, imgHtml);
  }
}
