/*
 * Builds typed references for a bottom sheet with a LinearLayout root and three required text
 * views. inflate loads the layout and passes the new root to bind, which performs the lookups, so
 * both paths go through the same checks. A binding exists only when all three children are found;
 * otherwise bind throws with the missing id's resource name.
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

public final class BottomSheetFilterNewBinding implements ViewBinding {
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

  private BottomSheetFilterNewBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. The addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root itself serves as bottomSheetFilterMatch. If the root is some other view type, the
      // cast throws ClassCastException rather than the missing-view exception.
      LinearLayout bottomSheetFilterMatch = (LinearLayout) rootView;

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

      return new BottomSheetFilterNewBinding((LinearLayout) rootView, bottomSheetFilterMatch,
          txtAll, txtFilter, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
