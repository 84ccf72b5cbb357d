/*
 * Binds a bottom sheet layout whose LinearLayout root holds three text views. inflate builds the
 * view tree from the layout resource and hands it to bind. bind checks each required child id
 * beneath the root and either returns the binding or throws, naming the first missing id. The root
 * is exposed twice, as getRoot and as bottomSheetFilterMatch.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class BottomSheetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetFilterMatch;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtTitle;

  private BottomSheetFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetFilterMatch, @NonNull TextView txtAll,
      @NonNull TextView txtFilter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomSheetFilterMatch = bottomSheetFilterMatch;
    this.txtAll = txtAll;
    this.txtFilter = txtFilter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      LinearLayout bottomSheetFilterMatch = (LinearLayout) rootView;

      // Lookups run txtAll, txtFilter, txtTitle. If txtAll is present but txtFilter is not, id
      // holds txtFilter at the break and txtTitle is never searched.
      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BottomSheetFilterBinding((LinearLayout) rootView, bottomSheetFilterMatch, txtAll,
          txtFilter, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
