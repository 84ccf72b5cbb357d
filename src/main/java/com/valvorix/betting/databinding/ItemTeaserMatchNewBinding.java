/*
 * Binds the item_teaser_match_new layout, whose root is a MaterialCardView, to typed fields for
 * two team images, two team names, a score, a time, forecast title and count texts, and one plain
 * View. inflate inflates the tree detached and hands it to bind, and bind can also take a view
 * inflated elsewhere. bind uses the root itself as cvRoot, then looks up the other nine views by
 * id in field order, stopping at the first one missing and throwing with its resource name.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemTeaserMatchNewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind assigns both from the root view.
   */
  @NonNull
  public final MaterialCardView cvRoot;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  @NonNull
  public final TextView txtAwayTeam;

  @NonNull
  public final TextView txtForecastsCount;

  @NonNull
  public final TextView txtForecastsTitle;

  @NonNull
  public final TextView txtHomeTeam;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed only as View, so callers get no widget-specific methods through it, but it is still
   * required and its absence makes bind throw.
   */
  @NonNull
  public final View view13;

  private ItemTeaserMatchNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvRoot, @NonNull ImageView imgAwayTeam,
      @NonNull ImageView imgHomeTeam, @NonNull TextView txtAwayTeam,
      @NonNull TextView txtForecastsCount, @NonNull TextView txtForecastsTitle,
      @NonNull TextView txtHomeTeam, @NonNull TextView txtScore, @NonNull TextView txtTime,
      @NonNull View view13) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.txtAwayTeam = txtAwayTeam;
    this.txtForecastsCount = txtForecastsCount;
    this.txtForecastsTitle = txtForecastsTitle;
    this.txtHomeTeam = txtHomeTeam;
    this.txtScore = txtScore;
    this.txtTime = txtTime;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaserMatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false means the inflater uses parent only for the card's
    // layout params and returns the card itself, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_teaser_match_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaserMatchNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException even when every child exists.
      MaterialCardView cvRoot = (MaterialCardView) rootView;

      id = R.id.imgAwayTeam;
      ImageView imgAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgAwayTeam == null) {
        break missingId;
      }

      id = R.id.imgHomeTeam;
      ImageView imgHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtAwayTeam;
      TextView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeam == null) {
        break missingId;
      }

      id = R.id.txtForecastsCount;
      TextView txtForecastsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtForecastsCount == null) {
        break missingId;
      }

      id = R.id.txtForecastsTitle;
      TextView txtForecastsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtForecastsTitle == null) {
        break missingId;
      }

      id = R.id.txtHomeTeam;
      TextView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // view13 is the last lookup, so it is reported as missing only if all eight earlier children
      // were found.
      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      return new ItemTeaserMatchNewBinding((MaterialCardView) rootView, cvRoot, imgAwayTeam,
          imgHomeTeam, txtAwayTeam, txtForecastsCount, txtForecastsTitle, txtHomeTeam, txtScore,
          txtTime, view13);
    }
    // For example, with txtScore absent, the six lookups before it succeed, id is left at
    // R.id.txtScore, and the message names that id rather than any later missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
