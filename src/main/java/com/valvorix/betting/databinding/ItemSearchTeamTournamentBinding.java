/*
 * Holds typed references to the views of a team or tournament search row built from
 * item_search_team_tournament. inflate builds the tree and passes it to bind, which finds
 * ivAvatar, ivStarFavorites, txtName and vBottomDivider in that order and hands them with the root
 * to the private constructor. getRoot returns the root ConstraintLayout, which is kept apart from
 * the four child fields. If any of the four children is missing, bind throws instead of returning
 * a partly filled binding.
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

public final class ItemSearchTeamTournamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivStarFavorites;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View vBottomDivider;

  private ItemSearchTeamTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivStarFavorites, @NonNull TextView txtName,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivStarFavorites = ivStarFavorites;
    this.txtName = txtName;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTeamTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_team_tournament, parent, false);
    // parent must be non-null when this flag is true; the row is attached only after inflation,
    // and bind then works on the same root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTeamTournamentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivStarFavorites;
      ImageView ivStarFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ivStarFavorites == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vBottomDivider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSearchTeamTournamentBinding((ConstraintLayout) rootView, ivAvatar,
          ivStarFavorites, txtName, vBottomDivider);
    }
    // This line is reached only through a break, with id set to the first child not found; for
    // example, a layout that has ivAvatar and ivStarFavorites but lacks txtName gives a message
    // with txtName's resource name, and vBottomDivider is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
