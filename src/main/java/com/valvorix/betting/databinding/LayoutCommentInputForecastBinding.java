/*
 * Binds a MaterialCardView root to an EditText, a constraint Group, two images, a ProgressBar, two
 * text views and a divider inside it. bind takes the root as cvForecastInput by cast, then looks
 * up the eight children in order. It throws a NullPointerException naming the first one missing,
 * and otherwise passes everything to the private constructor. The same card is returned by
 * getRoot.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class LayoutCommentInputForecastBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvForecastInput;

  @NonNull
  public final EditText etCommentMessage;

  /**
   * Group is a View subclass, which lets it be found by ID like the other children.
   */
  @NonNull
  public final Group gpParentMessageInput;

  @NonNull
  public final ImageView imgCloseParent;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final TextView txtParentInput;

  @NonNull
  public final TextView txtParentNameInput;

  @NonNull
  public final View vParentDivider;

  private LayoutCommentInputForecastBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvForecastInput, @NonNull EditText etCommentMessage,
      @NonNull Group gpParentMessageInput, @NonNull ImageView imgCloseParent,
      @NonNull ImageView imgSend, @NonNull ProgressBar pbSend, @NonNull TextView txtParentInput,
      @NonNull TextView txtParentNameInput, @NonNull View vParentDivider) {
    this.rootView = rootView;
    this.cvForecastInput = cvForecastInput;
    this.etCommentMessage = etCommentMessage;
    this.gpParentMessageInput = gpParentMessageInput;
    this.imgCloseParent = imgCloseParent;
    this.imgSend = imgSend;
    this.pbSend = pbSend;
    this.txtParentInput = txtParentInput;
    this.txtParentNameInput = txtParentNameInput;
    this.vParentDivider = vParentDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputForecastBinding bind(@NonNull View rootView) {
    // The root is itself the cvForecastInput field, so it is cast before the labeled block; a root
    // that is not a MaterialCardView fails here with ClassCastException before any child is
    // searched.
    MaterialCardView cvForecastInput = (MaterialCardView) rootView;
    // Kept outside the block so the throw after it can read the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.etCommentMessage;
      EditText etCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (etCommentMessage == null) {
        break missingId;
      }

      id = R.id.gpParentMessageInput;
      // Typed as Group, so a view of another class with this ID fails the assignment with
      // ClassCastException instead of being reported as missing.
      Group gpParentMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (gpParentMessageInput == null) {
        break missingId;
      }

      id = R.id.imgCloseParent;
      ImageView imgCloseParent = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseParent == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.txtParentInput;
      TextView txtParentInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentInput == null) {
        break missingId;
      }

      id = R.id.txtParentNameInput;
      TextView txtParentNameInput = ViewBindings.findChildViewById(rootView, id);
      if (txtParentNameInput == null) {
        break missingId;
      }

      id = R.id.vParentDivider;
      View vParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vParentDivider == null) {
        break missingId;
      }

      // cvForecastInput and the root argument are the same object, so rootView and cvForecastInput
      // alias one card.
      return new LayoutCommentInputForecastBinding((MaterialCardView) rootView, cvForecastInput,
          etCommentMessage, gpParentMessageInput, imgCloseParent, imgSend, pbSend, txtParentInput,
          txtParentNameInput, vParentDivider);
    }
    // Reached only by a break; for example, with every view present except pbSend, id was last set
    // to R.id.pbSend, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
