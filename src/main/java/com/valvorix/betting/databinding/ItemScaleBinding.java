/*
 * Holds a LinearLayout root with a seek bar and three text views for direct access. inflate
 * creates the item_scale layout and passes it to bind. bind looks up the four children in a fixed
 * order and builds the holder only if all are found; otherwise it throws, naming the first missing
 * id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbPercent;

  @NonNull
  public final TextView txtAwayValue;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHomeValue;

  private ItemScaleBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbPercent,
      @NonNull TextView txtAwayValue, @NonNull TextView txtDescription,
      @NonNull TextView txtHomeValue) {
    this.rootView = rootView;
    this.sbPercent = sbPercent;
    this.txtAwayValue = txtAwayValue;
    this.txtDescription = txtDescription;
    this.txtHomeValue = txtHomeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params, but the view is added only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.sbPercent;
      // The seek bar is searched first, so a layout lacking it reports sbPercent even if the text
      // views are also missing.
      SeekBar sbPercent = ViewBindings.findChildViewById(rootView, id);
      if (sbPercent == null) {
        break missingId;
      }

      id = R.id.txtAwayValue;
      TextView txtAwayValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayValue == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtHomeValue;
      TextView txtHomeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after every
      // lookup has passed.
      return new ItemScaleBinding((LinearLayout) rootView, sbPercent, txtAwayValue, txtDescription,
          txtHomeValue);
    }
    // Reached only through a break, with id set to the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
