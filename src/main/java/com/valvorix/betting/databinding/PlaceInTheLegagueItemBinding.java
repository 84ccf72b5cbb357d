/*
 * Binds one league table row: a logo image, seven text views for place, name, played, wins, draws,
 * losses and points, and a divider view, all under a FrameLayout root. inflate creates the row's
 * views and hands the root to bind. bind resolves every child by ID in a fixed order and builds
 * the binding only when all nine are found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class PlaceInTheLegagueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtDraw;

  @NonNull
  public final TextView txtLoose;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtPlayed;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtWin;

  @NonNull
  public final View vDivider;

  private PlaceInTheLegagueItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtDraw, @NonNull TextView txtLoose, @NonNull TextView txtName,
      @NonNull TextView txtPlace, @NonNull TextView txtPlayed, @NonNull TextView txtPoints,
      @NonNull TextView txtWin, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtDraw = txtDraw;
    this.txtLoose = txtLoose;
    this.txtName = txtName;
    this.txtPlace = txtPlace;
    this.txtPlayed = txtPlayed;
    this.txtPoints = txtPoints;
    this.txtWin = txtWin;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceInTheLegagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the layout's root take its layout
    // parameters from parent without being added. The explicit addView below then does the
    // attaching, and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.place_in_the_legague_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceInTheLegagueItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and breaking out skips straight to the
    // error path. If both txtDraw and txtWin were absent, id would still hold R.id.txtDraw,
    // because the search stops at the first miss.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtDraw;
      TextView txtDraw = ViewBindings.findChildViewById(rootView, id);
      if (txtDraw == null) {
        break missingId;
      }

      id = R.id.txtLoose;
      TextView txtLoose = ViewBindings.findChildViewById(rootView, id);
      if (txtLoose == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtPlayed;
      TextView txtPlayed = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayed == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtWin;
      TextView txtWin = ViewBindings.findChildViewById(rootView, id);
      if (txtWin == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // The divider is looked up as a plain View, so any view type with this ID satisfies the
      // check.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a FrameLayout fails
      // here even after every child was found.
      return new PlaceInTheLegagueItemBinding((FrameLayout) rootView, imgLogo, txtDraw, txtLoose,
          txtName, txtPlace, txtPlayed, txtPoints, txtWin, vDivider);
    }
    // getResourceName turns the numeric ID into its full "package:id/name" form, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
