/*
 * Binds the creator card of the chat info item: a ConstraintLayout whose eight child views are
 * looked up by id and kept as public final fields. inflate creates the tree and defers to bind.
 * bind either returns a fully populated binding or throws naming the first absent view, so callers
 * never get a partial binding.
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
import com.valvorix.betting.ui.FormView;

public final class ItemChatInfoCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWinRate;

  @NonNull
  public final FormView vBetResults;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  private ItemChatInfoCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull TextView txtName, @NonNull TextView txtRoi,
      @NonNull TextView txtTitle, @NonNull TextView txtWinRate, @NonNull FormView vBetResults,
      @NonNull View vDivider1, @NonNull View vDivider2) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtRoi = txtRoi;
    this.txtTitle = txtTitle;
    this.txtWinRate = txtWinRate;
    this.vBetResults = vBetResults;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInfoCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of the parent, which is what bind
    // expects; attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.item_chat_info_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, if both txtName and
   * txtRoi were absent, id would still hold R.id.txtName when the block breaks, so the message
   * would name only that view. Reordering the lookups changes which id gets reported.
   */
  @NonNull
  public static ItemChatInfoCreatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWinRate;
      TextView txtWinRate = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRate == null) {
        break missingId;
      }

      id = R.id.vBetResults;
      FormView vBetResults = ViewBindings.findChildViewById(rootView, id);
      if (vBetResults == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all eight lookups have succeeded.
      return new ItemChatInfoCreatorBinding((ConstraintLayout) rootView, imgAvatar, txtName, txtRoi,
          txtTitle, txtWinRate, vBetResults, vDivider1, vDivider2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
