/*
 * Binds a header whose whole layout, item_services_header, is a single TextView. bind stores that
 * root both as the private root and as txtServiceHeader, so text set through the field shows in
 * the view that getRoot returns. Nothing is looked up, so bind fails only on a null root or on a
 * root that is not a TextView.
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

public final class ItemServicesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtServiceHeader;

  private ItemServicesHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView txtServiceHeader) {
    this.rootView = rootView;
    this.txtServiceHeader = txtServiceHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_services_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicesHeaderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root of item_services_header is not a TextView.
    TextView txtServiceHeader = (TextView) rootView;

    return new ItemServicesHeaderBinding((TextView) rootView, txtServiceHeader);
  }
}
