/*
 * Holds typed references to a tournament header row: an arrow image, the tournament text, and the
 * root LinearLayout, which doubles as the container. inflate creates the row from its layout and
 * hands it to bind. bind looks up the two child ids in order and throws with the resource name of
 * the first one it cannot find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemSportTournamentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * Not a separate child view: it refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final TextView txtTournament;

  private ItemSportTournamentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull LinearLayout ltContainer, @NonNull TextView txtTournament) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ltContainer = ltContainer;
    this.txtTournament = txtTournament;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the inflater layout params only; adding to it happens in the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sport_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportTournamentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // The root is taken as the container without a lookup, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.txtTournament;
      TextView txtTournament = ViewBindings.findChildViewById(rootView, id);
      if (txtTournament == null) {
        break missingId;
      }

      return new ItemSportTournamentBinding((LinearLayout) rootView, imgArrow, ltContainer,
          txtTournament);
    }
    // Reached only by a break; id still holds the id that was not found, for example
    // R.id.txtTournament when only imgArrow resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
