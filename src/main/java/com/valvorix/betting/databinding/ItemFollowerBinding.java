/*
 * Binds a follower row laid out in a ConstraintLayout: inflate creates the view tree, and bind
 * looks up each required child by id, failing with the missing view's resource name if any is
 * absent. Lookups run in a fixed order and stop at the first gap, so only one missing id is
 * reported per call. The root itself doubles as ltRoot.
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

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class ItemFollowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ConstraintLayout ltRoot;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final View vBottomDivider;

  private ItemFollowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout ltRoot, @NonNull TextView txtRoi, @NonNull TextView txtUserName,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAvatar = imgAvatar;
    this.ltRoot = ltRoot;
    this.txtRoi = txtRoi;
    this.txtUserName = txtUserName;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it; the view is added only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried,
    // skipping the return and reaching the throw below.
    missingId: {
      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // ltRoot is the root view itself, cast rather than looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-id error.
      ConstraintLayout ltRoot = (ConstraintLayout) rootView;

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      return new ItemFollowerBinding((ConstraintLayout) rootView, btnFollow, imgAvatar, ltRoot,
          txtRoi, txtUserName, vBottomDivider);
    }
    // Turns the numeric id into its full resource name, so if txtRoi were absent the message would
    // end with that id's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
