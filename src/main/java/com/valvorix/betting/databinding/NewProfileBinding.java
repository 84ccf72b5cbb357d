/*
 * Gives typed access to a layout whose root ConstraintLayout holds a MaterialButton, several image
 * and text views, and plain views. bind is the only way to build an instance. It looks up thirty
 * child views one after another, reuses the root itself for containerRoot, and then calls the
 * private constructor with all of them. The first lookup that returns null ends the sequence, and
 * bind throws with that view's resource name. No partly filled binding is ever returned, and every
 * field is final and set exactly once.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class NewProfileBinding implements ViewBinding {
  /**
   * After bind runs, this is the same object as containerRoot, since both come from the one root
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * Never looked up by id: bind fills it by casting the root view, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * Declared as plain View, so only View methods are available without a cast. The same holds for
   * secondDivider and the v-prefixed fields below.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBiCurrency;

  @NonNull
  public final ImageView imgRoiInfo;

  @NonNull
  public final ImageView imgUserRole;

  @NonNull
  public final ImageView imgWinRateInfo;

  /**
   * A ConstraintLayout found among the root's descendants, separate from the root. If the view
   * with this id is of another class, the assignment in bind throws a ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout sceneRoot;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtRoi;

  @NonNull
  public final TextView txtRoiDescription;

  @NonNull
  public final TextView txtTitleFollowers;

  @NonNull
  public final TextView txtTitlePlaceRating;

  @NonNull
  public final TextView txtTitleSubscriptions;

  @NonNull
  public final TextView txtUsernameNew;

  @NonNull
  public final TextView txtValueFollowers;

  @NonNull
  public final TextView txtValueNew;

  @NonNull
  public final TextView txtValuePlaceRating;

  @NonNull
  public final TextView txtValueSubscriptions;

  @NonNull
  public final TextView txtWinRate;

  @NonNull
  public final TextView txtWinRateDescription;

  @NonNull
  public final View vRoiBackground;

  @NonNull
  public final View vRoiClickArea;

  @NonNull
  public final View vRoiDivider;

  @NonNull
  public final View vStroke;

  @NonNull
  public final View vWinRateClickArea;

  @NonNull
  public final View vWrBackground;

  @NonNull
  public final View vWrDivider;

  /**
   * Private and called only from bind. Every argument except containerRoot has passed a null check
   * there; containerRoot is the non-null root itself.
   */
  private NewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubscribe,
      @NonNull ConstraintLayout containerRoot, @NonNull View firstDivider,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgBiCurrency, @NonNull ImageView imgRoiInfo,
      @NonNull ImageView imgUserRole, @NonNull ImageView imgWinRateInfo,
      @NonNull ConstraintLayout sceneRoot, @NonNull View secondDivider,
      @NonNull TextView txtDescription, @NonNull TextView txtRoi,
      @NonNull TextView txtRoiDescription, @NonNull TextView txtTitleFollowers,
      @NonNull TextView txtTitlePlaceRating, @NonNull TextView txtTitleSubscriptions,
      @NonNull TextView txtUsernameNew, @NonNull TextView txtValueFollowers,
      @NonNull TextView txtValueNew, @NonNull TextView txtValuePlaceRating,
      @NonNull TextView txtValueSubscriptions, @NonNull TextView txtWinRate,
      @NonNull TextView txtWinRateDescription, @NonNull View vRoiBackground,
      @NonNull View vRoiClickArea, @NonNull View vRoiDivider, @NonNull View vStroke,
      @NonNull View vWinRateClickArea, @NonNull View vWrBackground, @NonNull View vWrDivider) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.containerRoot = containerRoot;
    this.firstDivider = firstDivider;
    this.frameLayout = frameLayout;
    this.imgAvatar = imgAvatar;
    this.imgBiCurrency = imgBiCurrency;
    this.imgRoiInfo = imgRoiInfo;
    this.imgUserRole = imgUserRole;
    this.imgWinRateInfo = imgWinRateInfo;
    this.sceneRoot = sceneRoot;
    this.secondDivider = secondDivider;
    this.txtDescription = txtDescription;
    this.txtRoi = txtRoi;
    this.txtRoiDescription = txtRoiDescription;
    this.txtTitleFollowers = txtTitleFollowers;
    this.txtTitlePlaceRating = txtTitlePlaceRating;
    this.txtTitleSubscriptions = txtTitleSubscriptions;
    this.txtUsernameNew = txtUsernameNew;
    this.txtValueFollowers = txtValueFollowers;
    this.txtValueNew = txtValueNew;
    this.txtValuePlaceRating = txtValuePlaceRating;
    this.txtValueSubscriptions = txtValueSubscriptions;
    this.txtWinRate = txtWinRate;
    this.txtWinRateDescription = txtWinRateDescription;
    this.vRoiBackground = vRoiBackground;
    this.vRoiClickArea = vRoiClickArea;
    this.vRoiDivider = vRoiDivider;
    this.vStroke = vStroke;
    this.vWinRateClickArea = vWinRateClickArea;
    this.vWrBackground = vWrBackground;
    this.vWrDivider = vWrDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static NewProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control leaves this block only by the return at its end or by a break, so id always holds
    // the most recent lookup. For example, if btnSubscribe and firstDivider exist but frameLayout
    // does not, id equals R.id.frameLayout at the throw, and no later view is searched.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id that is not a MaterialButton throws a ClassCastException instead of
      // breaking out.
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // Taken from the non-null argument, so it needs no null check. The ViewBindings lookup skips
      // the view it is given and searches only below it, so it would not return the root. A root
      // that is not a ConstraintLayout fails here, before the remaining lookups run.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBiCurrency;
      ImageView imgBiCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imgBiCurrency == null) {
        break missingId;
      }

      id = R.id.imgRoiInfo;
      ImageView imgRoiInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgRoiInfo == null) {
        break missingId;
      }

      id = R.id.imgUserRole;
      ImageView imgUserRole = ViewBindings.findChildViewById(rootView, id);
      if (imgUserRole == null) {
        break missingId;
      }

      id = R.id.imgWinRateInfo;
      ImageView imgWinRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgWinRateInfo == null) {
        break missingId;
      }

      // Here sceneRoot must be a ConstraintLayout; the layout bound by NewProfileProgressBinding
      // declares its own sceneRoot as a FrameLayout.
      id = R.id.sceneRoot;
      ConstraintLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtRoi;
      TextView txtRoi = ViewBindings.findChildViewById(rootView, id);
      if (txtRoi == null) {
        break missingId;
      }

      id = R.id.txtRoiDescription;
      TextView txtRoiDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtRoiDescription == null) {
        break missingId;
      }

      id = R.id.txtTitleFollowers;
      TextView txtTitleFollowers = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleFollowers == null) {
        break missingId;
      }

      id = R.id.txtTitlePlaceRating;
      TextView txtTitlePlaceRating = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlePlaceRating == null) {
        break missingId;
      }

      id = R.id.txtTitleSubscriptions;
      TextView txtTitleSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSubscriptions == null) {
        break missingId;
      }

      id = R.id.txtUsernameNew;
      TextView txtUsernameNew = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernameNew == null) {
        break missingId;
      }

      id = R.id.txtValueFollowers;
      TextView txtValueFollowers = ViewBindings.findChildViewById(rootView, id);
      if (txtValueFollowers == null) {
        break missingId;
      }

      id = R.id.txtValueNew;
      TextView txtValueNew = ViewBindings.findChildViewById(rootView, id);
      if (txtValueNew == null) {
        break missingId;
      }

      id = R.id.txtValuePlaceRating;
      TextView txtValuePlaceRating = ViewBindings.findChildViewById(rootView, id);
      if (txtValuePlaceRating == null) {
        break missingId;
      }

      id = R.id.txtValueSubscriptions;
      TextView txtValueSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (txtValueSubscriptions == null) {
        break missingId;
      }

      id = R.id.txtWinRate;
      TextView txtWinRate = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRate == null) {
        break missingId;
      }

      id = R.id.txtWinRateDescription;
      TextView txtWinRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWinRateDescription == null) {
        break missingId;
      }

      id = R.id.vRoiBackground;
      View vRoiBackground = ViewBindings.findChildViewById(rootView, id);
      if (vRoiBackground == null) {
        break missingId;
      }

      id = R.id.vRoiClickArea;
      View vRoiClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vRoiClickArea == null) {
        break missingId;
      }

      id = R.id.vRoiDivider;
      View vRoiDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRoiDivider == null) {
        break missingId;
      }

      id = R.id.vStroke;
      View vStroke = ViewBindings.findChildViewById(rootView, id);
      if (vStroke == null) {
        break missingId;
      }

      id = R.id.vWinRateClickArea;
      View vWinRateClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vWinRateClickArea == null) {
        break missingId;
      }

      id = R.id.vWrBackground;
      View vWrBackground = ViewBindings.findChildViewById(rootView, id);
      if (vWrBackground == null) {
        break missingId;
      }

      // Last of the thirty lookups; reaching the return below means each one found a view.
      id = R.id.vWrDivider;
      View vWrDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWrDivider == null) {
        break missingId;
      }

      // The root is passed twice: once cast inline as rootView, and once as the containerRoot
      // local, which is the same object.
      return new NewProfileBinding((ConstraintLayout) rootView, btnSubscribe, containerRoot,
          firstDivider, frameLayout, imgAvatar, imgBiCurrency, imgRoiInfo, imgUserRole,
          imgWinRateInfo, sceneRoot, secondDivider, txtDescription, txtRoi, txtRoiDescription,
          txtTitleFollowers, txtTitlePlaceRating, txtTitleSubscriptions, txtUsernameNew,
          txtValueFollowers, txtValueNew, txtValuePlaceRating, txtValueSubscriptions, txtWinRate,
          txtWinRateDescription, vRoiBackground, vRoiClickArea, vRoiDivider, vStroke,
          vWinRateClickArea, vWrBackground, vWrDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message names the absent view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
