/*
 * Wraps the info-with-action layout: a LinearLayout root with a retry button, a description and an
 * info text. inflate creates the view from its layout resource, attaches it to parent only when
 * attachToParent is true, and then hands the result to bind. bind resolves the three children and
 * throws if any is missing.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class LayoutInfoWithActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabRetry;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInfo;

  private LayoutInfoWithActionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabRetry, @NonNull TextView txtDescription,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.fabRetry = fabRetry;
    this.txtDescription = txtDescription;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the inflated root gets layout params from it.
    // The addView below also relies on parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_info_with_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoWithActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fabRetry, txtDescription, txtInfo. The first null one exits with id
    // set, so each failure reports exactly one child.
    missingId: {
      id = R.id.fabRetry;
      FloatingActionButton fabRetry = ViewBindings.findChildViewById(rootView, id);
      if (fabRetry == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new LayoutInfoWithActionBinding((LinearLayout) rootView, fabRetry, txtDescription,
          txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
