/*
 * Binds the item_event layout, a ConstraintLayout root with eleven child views: a FrameLayout, an
 * ImageView and three TextViews for each of a left and a right side, plus txtTime. inflate builds
 * the tree without attaching it, optionally adds it to parent, then calls bind. bind resolves all
 * eleven children in a fixed order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemEventBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLeftEvent;

  @NonNull
  public final FrameLayout flRightEvent;

  @NonNull
  public final ImageView imgLeftEvent;

  @NonNull
  public final ImageView imgRightEvent;

  @NonNull
  public final TextView txtLeftNameMain;

  @NonNull
  public final TextView txtLeftNameSupport;

  @NonNull
  public final TextView txtLeftSubtype;

  @NonNull
  public final TextView txtRightNameMain;

  @NonNull
  public final TextView txtRightNameSupport;

  @NonNull
  public final TextView txtRightSubtype;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from bind, which ensures every argument was found and is
   * non-null.
   */
  private ItemEventBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLeftEvent,
      @NonNull FrameLayout flRightEvent, @NonNull ImageView imgLeftEvent,
      @NonNull ImageView imgRightEvent, @NonNull TextView txtLeftNameMain,
      @NonNull TextView txtLeftNameSupport, @NonNull TextView txtLeftSubtype,
      @NonNull TextView txtRightNameMain, @NonNull TextView txtRightNameSupport,
      @NonNull TextView txtRightSubtype, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.flLeftEvent = flLeftEvent;
    this.flRightEvent = flRightEvent;
    this.imgLeftEvent = imgLeftEvent;
    this.imgRightEvent = imgRightEvent;
    this.txtLeftNameMain = txtLeftNameMain;
    this.txtLeftNameSupport = txtLeftNameSupport;
    this.txtLeftSubtype = txtLeftSubtype;
    this.txtRightNameMain = txtRightNameMain;
    this.txtRightNameSupport = txtRightNameSupport;
    this.txtRightSubtype = txtRightSubtype;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. A null parent is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either assigns its local or sets id and breaks out, so reaching the return means
    // all eleven views exist.
    missingId: {
      // ViewBindings.findChildViewById returns null when rootView has no descendant with the ID,
      // which is what each check below tests.
      FrameLayout flLeftEvent = ViewBindings.findChildViewById(rootView, R.id.flLeftEvent);
      if (flLeftEvent == null) {
        id = R.id.flLeftEvent;
        break missingId;
      }

      FrameLayout flRightEvent = ViewBindings.findChildViewById(rootView, R.id.flRightEvent);
      if (flRightEvent == null) {
        id = R.id.flRightEvent;
        break missingId;
      }

      ImageView imgLeftEvent = ViewBindings.findChildViewById(rootView, R.id.imgLeftEvent);
      if (imgLeftEvent == null) {
        id = R.id.imgLeftEvent;
        break missingId;
      }

      ImageView imgRightEvent = ViewBindings.findChildViewById(rootView, R.id.imgRightEvent);
      if (imgRightEvent == null) {
        id = R.id.imgRightEvent;
        break missingId;
      }

      TextView txtLeftNameMain = ViewBindings.findChildViewById(rootView, R.id.txtLeftNameMain);
      if (txtLeftNameMain == null) {
        id = R.id.txtLeftNameMain;
        break missingId;
      }

      TextView txtLeftNameSupport = ViewBindings.findChildViewById(rootView, R.id.txtLeftNameSupport);
      if (txtLeftNameSupport == null) {
        id = R.id.txtLeftNameSupport;
        break missingId;
      }

      TextView txtLeftSubtype = ViewBindings.findChildViewById(rootView, R.id.txtLeftSubtype);
      if (txtLeftSubtype == null) {
        id = R.id.txtLeftSubtype;
        break missingId;
      }

      TextView txtRightNameMain = ViewBindings.findChildViewById(rootView, R.id.txtRightNameMain);
      if (txtRightNameMain == null) {
        id = R.id.txtRightNameMain;
        break missingId;
      }

      TextView txtRightNameSupport = ViewBindings.findChildViewById(rootView, R.id.txtRightNameSupport);
      if (txtRightNameSupport == null) {
        id = R.id.txtRightNameSupport;
        break missingId;
      }

      TextView txtRightSubtype = ViewBindings.findChildViewById(rootView, R.id.txtRightSubtype);
      if (txtRightSubtype == null) {
        id = R.id.txtRightSubtype;
        break missingId;
      }

      // Checked last, so if txtTime and flLeftEvent are both missing, the message names
      // flLeftEvent.
      TextView txtTime = ViewBindings.findChildViewById(rootView, R.id.txtTime);
      if (txtTime == null) {
        id = R.id.txtTime;
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all eleven children are present.
      return new ItemEventBinding((ConstraintLayout) rootView, flLeftEvent, flRightEvent,
          imgLeftEvent, imgRightEvent, txtLeftNameMain, txtLeftNameSupport, txtLeftSubtype,
          txtRightNameMain, txtRightNameSupport, txtRightSubtype, txtTime);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
