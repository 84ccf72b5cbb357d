/*
 * Binds item_image_model, whose whole layout is a single ImageView, so imgModel and getRoot()
 * return that same view. bind only checks for null and casts, with no child lookup.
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

public final class ItemImageModelBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgModel;

  private ItemImageModelBinding(@NonNull ImageView rootView, @NonNull ImageView imgModel) {
    this.rootView = rootView;
    this.imgModel = imgModel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ImageView itself, which bind requires.
    // Attaching is done separately when asked.
    View root = inflater.inflate(R.layout.item_image_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageModelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ItemImageModelBinding((ImageView) rootView, imageView);
  }
}
