/*
 * Binds a chat match card whose root is a MaterialCardView and exposes two team images and two
 * text lines as typed fields. bind looks up the four children in a fixed order and takes the card
 * itself as incMatchCard, then either returns the holder or throws, naming the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemMatchCardChatBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  /**
   * Filled by casting the root, not by lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView incMatchCard;

  @NonNull
  public final TextView txtMatchSubtitle;

  @NonNull
  public final TextView txtMatchTitle;

  private ItemMatchCardChatBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgAwayTeam, @NonNull ImageView imgHomeTeam,
      @NonNull MaterialCardView incMatchCard, @NonNull TextView txtMatchSubtitle,
      @NonNull TextView txtMatchTitle) {
    this.rootView = rootView;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.incMatchCard = incMatchCard;
    this.txtMatchSubtitle = txtMatchSubtitle;
    this.txtMatchTitle = txtMatchTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchCardChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Code after this block runs only after a break, and then id holds the child that was not
    // found.
    missingId: {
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

      // This cast comes after the two image lookups, so a missing image is reported before a wrong
      // root class can surface as a ClassCastException.
      MaterialCardView incMatchCard = (MaterialCardView) rootView;

      id = R.id.txtMatchSubtitle;
      TextView txtMatchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchSubtitle == null) {
        break missingId;
      }

      id = R.id.txtMatchTitle;
      TextView txtMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchTitle == null) {
        break missingId;
      }

      return new ItemMatchCardChatBinding((MaterialCardView) rootView, imgAwayTeam, imgHomeTeam,
          incMatchCard, txtMatchSubtitle, txtMatchTitle);
    }
    // id is the last one assigned; for example, it is R.id.txtMatchSubtitle when both images are
    // found but the subtitle is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
