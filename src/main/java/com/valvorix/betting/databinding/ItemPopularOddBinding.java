/*
 * Holds typed references into the inflated item_popular_odd view tree: the card root, two team
 * images and five text views, so callers don't repeat id lookups. Callers either go through
 * inflate, which builds the tree and passes it to bind, or call bind on a tree they already have.
 * bind looks up each child by id in a fixed order and either returns a filled instance or throws.
 * All references are final and set once in the private constructor, so an instance always
 * describes the single view tree it was bound to.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemPopularOddBinding implements ViewBinding {
  /**
   * Holds the same object as cvPopularOdd, because bind passes the root view for both; it is
   * private and reachable only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvPopularOdd;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  @NonNull
  public final TextView txtBetFullName;

  @NonNull
  public final TextView txtBetValue;

  @NonNull
  public final TextView txtBetsCount;

  @NonNull
  public final TextView txtPercentBettors;

  @NonNull
  public final TextView txtTeams;

  /**
   * The parameters must stay in the same order as the arguments bind passes; five of them are
   * TextView, so swapping two would still compile but would point fields at the wrong views.
   */
  private ItemPopularOddBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvPopularOdd, @NonNull ImageView imgAwayTeam,
      @NonNull ImageView imgHomeTeam, @NonNull TextView txtBetFullName,
      @NonNull TextView txtBetValue, @NonNull TextView txtBetsCount,
      @NonNull TextView txtPercentBettors, @NonNull TextView txtTeams) {
    this.rootView = rootView;
    this.cvPopularOdd = cvPopularOdd;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.txtBetFullName = txtBetFullName;
    this.txtBetValue = txtBetValue;
    this.txtBetsCount = txtBetsCount;
    this.txtPercentBettors = txtPercentBettors;
    this.txtTeams = txtTeams;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularOddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without attaching the view;
    // the view is then added by hand only when asked. In both cases the binding's root is the new
    // card, not the parent.
    View root = inflater.inflate(R.layout.item_popular_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularOddBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a MaterialCardView throws
    // ClassCastException before any missing child can be reported.
    MaterialCardView cvPopularOdd = (MaterialCardView) rootView;

    // Leaves the block at the first missing child view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.imgAwayTeam;
      // findChildViewById returns the type the variable asks for, so a view found under this id
      // that is not an ImageView throws ClassCastException here rather than being reported as
      // missing.
      ImageView imgAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgAwayTeam == null) {
        break missingId;
      }

      id = R.id.imgHomeTeam;
      ImageView imgHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtBetFullName;
      TextView txtBetFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtBetFullName == null) {
        break missingId;
      }

      id = R.id.txtBetValue;
      TextView txtBetValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBetValue == null) {
        break missingId;
      }

      id = R.id.txtBetsCount;
      TextView txtBetsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBetsCount == null) {
        break missingId;
      }

      id = R.id.txtPercentBettors;
      TextView txtPercentBettors = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentBettors == null) {
        break missingId;
      }

      id = R.id.txtTeams;
      TextView txtTeams = ViewBindings.findChildViewById(rootView, id);
      if (txtTeams == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is cast again for the private
      // rootView field.
      return new ItemPopularOddBinding((MaterialCardView) rootView, cvPopularOdd, imgAwayTeam,
          imgHomeTeam, txtBetFullName, txtBetValue, txtBetsCount, txtPercentBettors, txtTeams);
    }
    // Example: if the layout has no txtBetsCount, the first four lookups succeed and the break
    // leaves id at R.id.txtBetsCount, so the message carries that id's full resource name;
    // txtPercentBettors and txtTeams are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
