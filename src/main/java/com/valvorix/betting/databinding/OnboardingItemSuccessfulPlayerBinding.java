/*
 * Holds typed references to one inflated player item: an avatar image, a name text, an ROI text
 * and the root ConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up
 * each child by ID and either returns a filled binding or throws naming the first absent view.
 * Because the fields are final, a binding stays tied to the one tree it was built from.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class OnboardingItemSuccessfulPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  private OnboardingItemSuccessfulPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ConstraintLayout ltContainer,
      @NonNull TextView txtName, @NonNull TextView txtRoi) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ltContainer = ltContainer;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemSuccessfulPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root rather than
    // parent. When attachToParent is true the next step adds it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.onboarding_item_successful_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemSuccessfulPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break out of this labelled block reports exactly the view
    // that was not found.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The container is the root view itself rather than a looked-up child, so it needs no null
      // check. A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      return new OnboardingItemSuccessfulPlayerBinding((ConstraintLayout) rootView, ivAvatar,
          ltContainer, txtName, txtRoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
