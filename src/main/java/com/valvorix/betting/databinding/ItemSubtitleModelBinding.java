/*
 * Wraps a layout whose root is itself the subtitle TextView, so the binding holds that one view
 * under two names. inflate builds it and passes it to bind, which checks the root for null and
 * casts it, with no child lookups.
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

public final class ItemSubtitleModelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtSubtitle;

  private ItemSubtitleModelBinding(@NonNull TextView rootView, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtitleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; a true attachToParent then adds the view with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subtitle_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubtitleModelBinding bind(@NonNull View rootView) {
    // The null check gives a named error before any cast; there are no child ids, so no
    // missing-view error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView txtSubtitle = (TextView) rootView;

    return new ItemSubtitleModelBinding((TextView) rootView, txtSubtitle);
  }
}
