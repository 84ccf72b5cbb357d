/*
 * Binds a CardView-rooted event card. It holds away and home team image and text views, two score
 * texts separated by txtColon, a message in the custom BettyTextView, and further image views
 * alongside a share text. bind treats the root itself as cvEvent and then looks up thirteen
 * children by id in a fixed order. Only when every one is found does it call the private
 * constructor. The card is reachable both as cvEvent and through getRoot.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.BettyTextView;

public final class FragmentUserEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root: bind casts rootView to CardView for this field.
   */
  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final ImageView imgAwayTeam;

  @NonNull
  public final ImageView imgHomeTeam;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgTelegram;

  @NonNull
  public final ImageView imgVk;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final TextView txtAwayScore;

  @NonNull
  public final TextView txtAwayTeam;

  @NonNull
  public final TextView txtColon;

  @NonNull
  public final TextView txtHomeScore;

  @NonNull
  public final TextView txtHomeTeam;

  /**
   * Declared as BettyTextView, so the view under R.id.txtMessage must be that class or a subclass.
   * A plain TextView with that id fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final BettyTextView txtMessage;

  @NonNull
  public final TextView txtShare;

  private FragmentUserEventBinding(@NonNull CardView rootView, @NonNull CardView cvEvent,
      @NonNull ImageView imgAwayTeam, @NonNull ImageView imgHomeTeam, @NonNull ImageView imgShare,
      @NonNull ImageView imgTelegram, @NonNull ImageView imgVk, @NonNull ImageView imgWhatsapp,
      @NonNull TextView txtAwayScore, @NonNull TextView txtAwayTeam, @NonNull TextView txtColon,
      @NonNull TextView txtHomeScore, @NonNull TextView txtHomeTeam,
      @NonNull BettyTextView txtMessage, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.imgAwayTeam = imgAwayTeam;
    this.imgHomeTeam = imgHomeTeam;
    this.imgShare = imgShare;
    this.imgTelegram = imgTelegram;
    this.imgVk = imgVk;
    this.imgWhatsapp = imgWhatsapp;
    this.txtAwayScore = txtAwayScore;
    this.txtAwayTeam = txtAwayTeam;
    this.txtColon = txtColon;
    this.txtHomeScore = txtHomeScore;
    this.txtHomeTeam = txtHomeTeam;
    this.txtMessage = txtMessage;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEventBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all thirteen null checks one shared exit. Because id is assigned
    // just before each lookup, the exit knows which one failed.
    missingId: {
      // This cast comes before any lookup. A root that is not a CardView throws ClassCastException
      // and never reaches the missing-view error.
      CardView cvEvent = (CardView) rootView;

      id = R.id.imgAwayTeam;
      // The generic lookup result is cast to ImageView on assignment. A view with this id but of a
      // different class fails with ClassCastException, not with the null check below.
      ImageView imgAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgAwayTeam == null) {
        break missingId;
      }

      id = R.id.imgHomeTeam;
      ImageView imgHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeTeam == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgTelegram;
      ImageView imgTelegram = ViewBindings.findChildViewById(rootView, id);
      if (imgTelegram == null) {
        break missingId;
      }

      id = R.id.imgVk;
      ImageView imgVk = ViewBindings.findChildViewById(rootView, id);
      if (imgVk == null) {
        break missingId;
      }

      id = R.id.imgWhatsapp;
      ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.txtAwayScore;
      TextView txtAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayScore == null) {
        break missingId;
      }

      id = R.id.txtAwayTeam;
      TextView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayTeam == null) {
        break missingId;
      }

      id = R.id.txtColon;
      TextView txtColon = ViewBindings.findChildViewById(rootView, id);
      if (txtColon == null) {
        break missingId;
      }

      id = R.id.txtHomeScore;
      TextView txtHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeScore == null) {
        break missingId;
      }

      id = R.id.txtHomeTeam;
      TextView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTeam == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      BettyTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass, so every field of the new binding is
      // non-null. The root is passed twice, once for getRoot and once as cvEvent.
      return new FragmentUserEventBinding((CardView) rootView, cvEvent, imgAwayTeam, imgHomeTeam,
          imgShare, imgTelegram, imgVk, imgWhatsapp, txtAwayScore, txtAwayTeam, txtColon,
          txtHomeScore, txtHomeTeam, txtMessage, txtShare);
    }
    // Builds the message from the id left over after the break. txtShare is looked up last, so a
    // card without it reports a name ending in id/txtShare only when the twelve earlier ids were
    // all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
