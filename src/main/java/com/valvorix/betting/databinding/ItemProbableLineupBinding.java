/*
 * Binds the item_probable_lineup row, a ConstraintLayout that shows a home player and an away
 * player side by side, plus a guideline. Each side has eight views: an avatar, a national flag, a
 * LinearLayout for player events, a not-played-cause text, and first name, last name, number and
 * position texts. inflate creates the tree and passes it to bind. bind looks up all seventeen
 * children by id, always in the same order, and stops at the first one that is missing. After that
 * it either builds the binding through the private constructor or throws with the name of the
 * missing id. Each field is final and set once.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemProbableLineupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up like any other child, so a layout without it fails binding even
   * though only the ConstraintLayout uses it to place views.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The away fields mirror the home fields one for one; code that fills one side can use the
   * matching field names on the other.
   */
  @NonNull
  public final ImageView ivAwayAvatar;

  @NonNull
  public final ImageView ivAwayNationalFlag;

  @NonNull
  public final ImageView ivHomeAvatar;

  @NonNull
  public final ImageView ivHomeNationalFlag;

  /**
   * Typed as LinearLayout, so the view under each id must be a LinearLayout or a subclass, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llAwayPlayerEvents;

  @NonNull
  public final LinearLayout llHomePlayerEvents;

  /**
   * Required like every other field; bind throws if the layout lacks it, even though the text may
   * not be shown for every player.
   */
  @NonNull
  public final TextView txtAwayNotPlayedCause;

  @NonNull
  public final TextView txtAwayPlayerFirstName;

  @NonNull
  public final TextView txtAwayPlayerLastName;

  @NonNull
  public final TextView txtAwayPlayerNumber;

  @NonNull
  public final TextView txtAwayPlayerPosition;

  @NonNull
  public final TextView txtHomeNotPlayedCause;

  @NonNull
  public final TextView txtHomePlayerFirstName;

  @NonNull
  public final TextView txtHomePlayerLastName;

  @NonNull
  public final TextView txtHomePlayerNumber;

  @NonNull
  public final TextView txtHomePlayerPosition;

  /**
   * Fourteen of these parameters are ImageView or TextView, so the argument list in bind must
   * follow this exact order; a swap between two same-typed arguments would compile and put, for
   * example, a home name into an away field.
   */
  private ItemProbableLineupBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivAwayAvatar, @NonNull ImageView ivAwayNationalFlag,
      @NonNull ImageView ivHomeAvatar, @NonNull ImageView ivHomeNationalFlag,
      @NonNull LinearLayout llAwayPlayerEvents, @NonNull LinearLayout llHomePlayerEvents,
      @NonNull TextView txtAwayNotPlayedCause, @NonNull TextView txtAwayPlayerFirstName,
      @NonNull TextView txtAwayPlayerLastName, @NonNull TextView txtAwayPlayerNumber,
      @NonNull TextView txtAwayPlayerPosition, @NonNull TextView txtHomeNotPlayedCause,
      @NonNull TextView txtHomePlayerFirstName, @NonNull TextView txtHomePlayerLastName,
      @NonNull TextView txtHomePlayerNumber, @NonNull TextView txtHomePlayerPosition) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAwayAvatar = ivAwayAvatar;
    this.ivAwayNationalFlag = ivAwayNationalFlag;
    this.ivHomeAvatar = ivHomeAvatar;
    this.ivHomeNationalFlag = ivHomeNationalFlag;
    this.llAwayPlayerEvents = llAwayPlayerEvents;
    this.llHomePlayerEvents = llHomePlayerEvents;
    this.txtAwayNotPlayedCause = txtAwayNotPlayedCause;
    this.txtAwayPlayerFirstName = txtAwayPlayerFirstName;
    this.txtAwayPlayerLastName = txtAwayPlayerLastName;
    this.txtAwayPlayerNumber = txtAwayPlayerNumber;
    this.txtAwayPlayerPosition = txtAwayPlayerPosition;
    this.txtHomeNotPlayedCause = txtHomeNotPlayedCause;
    this.txtHomePlayerFirstName = txtHomePlayerFirstName;
    this.txtHomePlayerLastName = txtHomePlayerLastName;
    this.txtHomePlayerNumber = txtHomePlayerNumber;
    this.txtHomePlayerPosition = txtHomePlayerPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProbableLineupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; addView runs only
    // when attachToParent is true, and the returned binding's root is the new row, not the parent.
    View root = inflater.inflate(R.layout.item_probable_lineup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProbableLineupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.guideline;
      // findChildViewById infers the target type from the variable, so a view under an expected id
      // but of another type throws ClassCastException instead of taking the missing-id path.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAwayAvatar;
      ImageView ivAwayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayAvatar == null) {
        break missingId;
      }

      id = R.id.ivAwayNationalFlag;
      ImageView ivAwayNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayNationalFlag == null) {
        break missingId;
      }

      id = R.id.ivHomeAvatar;
      ImageView ivHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAvatar == null) {
        break missingId;
      }

      id = R.id.ivHomeNationalFlag;
      ImageView ivHomeNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNationalFlag == null) {
        break missingId;
      }

      // The two events containers are checked before any text view, so if both an events layout
      // and a name text are absent, the error names the events layout.
      id = R.id.llAwayPlayerEvents;
      LinearLayout llAwayPlayerEvents = ViewBindings.findChildViewById(rootView, id);
      if (llAwayPlayerEvents == null) {
        break missingId;
      }

      id = R.id.llHomePlayerEvents;
      LinearLayout llHomePlayerEvents = ViewBindings.findChildViewById(rootView, id);
      if (llHomePlayerEvents == null) {
        break missingId;
      }

      id = R.id.txtAwayNotPlayedCause;
      TextView txtAwayNotPlayedCause = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayNotPlayedCause == null) {
        break missingId;
      }

      id = R.id.txtAwayPlayerFirstName;
      TextView txtAwayPlayerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayPlayerFirstName == null) {
        break missingId;
      }

      id = R.id.txtAwayPlayerLastName;
      TextView txtAwayPlayerLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayPlayerLastName == null) {
        break missingId;
      }

      id = R.id.txtAwayPlayerNumber;
      TextView txtAwayPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayPlayerNumber == null) {
        break missingId;
      }

      id = R.id.txtAwayPlayerPosition;
      TextView txtAwayPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtAwayPlayerPosition == null) {
        break missingId;
      }

      // The home text views are checked after all away text views. Example: if both
      // txtAwayPlayerNumber and txtHomePlayerNumber are missing, the loop breaks at the away one,
      // and only that id appears in the error.
      id = R.id.txtHomeNotPlayedCause;
      TextView txtHomeNotPlayedCause = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeNotPlayedCause == null) {
        break missingId;
      }

      id = R.id.txtHomePlayerFirstName;
      TextView txtHomePlayerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtHomePlayerFirstName == null) {
        break missingId;
      }

      id = R.id.txtHomePlayerLastName;
      TextView txtHomePlayerLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtHomePlayerLastName == null) {
        break missingId;
      }

      id = R.id.txtHomePlayerNumber;
      TextView txtHomePlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtHomePlayerNumber == null) {
        break missingId;
      }

      id = R.id.txtHomePlayerPosition;
      TextView txtHomePlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtHomePlayerPosition == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root is cast here for the
      // first time, so a root of the wrong type is reported only after every child has been found.
      return new ItemProbableLineupBinding((ConstraintLayout) rootView, guideline, ivAwayAvatar,
          ivAwayNationalFlag, ivHomeAvatar, ivHomeNationalFlag, llAwayPlayerEvents,
          llHomePlayerEvents, txtAwayNotPlayedCause, txtAwayPlayerFirstName, txtAwayPlayerLastName,
          txtAwayPlayerNumber, txtAwayPlayerPosition, txtHomeNotPlayedCause, txtHomePlayerFirstName,
          txtHomePlayerLastName, txtHomePlayerNumber, txtHomePlayerPosition);
    }
    // getResourceName turns the saved id into its full package, type and entry name for the
    // message; with no break the method never gets here, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
