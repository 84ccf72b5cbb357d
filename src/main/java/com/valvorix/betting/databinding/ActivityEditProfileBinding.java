/*
 * Wraps an inflated edit-profile view tree so callers can reach its widgets through typed public
 * fields rather than repeated lookups. The static bind method resolves sixteen views by ID under
 * the given root, in a fixed order, and passes them with the root into the private constructor.
 * The first lookup that returns null stops the search, and the method throws with that view's
 * resource name. getRoot hands back the same root that bind received, and llContent refers to that
 * same object.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.CustomTextInputLayout;
import com.valvorix.betting.ui.PasteAppCompatEditText;
import com.valvorix.betting.ui.progress.match.CircleProgressBar;

/**
 * Each instance holds only the view references found at bind time. Every field is final, so an
 * instance never re-resolves views. If the layout is inflated again, bind must be called again to
 * get a matching instance.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding root type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final PasteAppCompatEditText etAbout;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final FloatingActionButton fabPhoto;

  @NonNull
  public final ImageView imgAvatar;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomTextInputLayout ltAbout;

  @NonNull
  public final LinearLayout ltEmail;

  @NonNull
  public final LinearLayout ltInfo;

  @NonNull
  public final FrameLayout ltReplay;

  @NonNull
  public final LinearLayout ltUsername;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final ScrollView svParentView;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtPasswordRequest;

  /**
   * Private, so bind is the only way to create an instance. It stores the references exactly as
   * given and checks nothing, because bind has already rejected nulls.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull PasteAppCompatEditText etAbout, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etUsername, @NonNull FloatingActionButton fabPhoto,
      @NonNull ImageView imgAvatar, @NonNull LinearLayout llContent,
      @NonNull CustomTextInputLayout ltAbout, @NonNull LinearLayout ltEmail,
      @NonNull LinearLayout ltInfo, @NonNull FrameLayout ltReplay,
      @NonNull LinearLayout ltUsername, @NonNull CircleProgressBar progress,
      @NonNull ScrollView svParentView, @NonNull TextInputLayout tilEmail,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtPasswordRequest) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etAbout = etAbout;
    this.etEmail = etEmail;
    this.etUsername = etUsername;
    this.fabPhoto = fabPhoto;
    this.imgAvatar = imgAvatar;
    this.llContent = llContent;
    this.ltAbout = ltAbout;
    this.ltEmail = ltEmail;
    this.ltInfo = ltInfo;
    this.ltReplay = ltReplay;
    this.ltUsername = ltUsername;
    this.progress = progress;
    this.svParentView = svParentView;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.txtPasswordRequest = txtPasswordRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so when a
    // break leaves the block, id still names the view that was not found.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path below. A
    // successful pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the root's descendants and returns a generic result. The result
      // is cast to the declared type, so a view with this ID but a different class fails with a
      // ClassCastException instead of a break.
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etAbout;
      PasteAppCompatEditText etAbout = ViewBindings.findChildViewById(rootView, id);
      if (etAbout == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.fabPhoto;
      FloatingActionButton fabPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabPhoto == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break. It does throw
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ltAbout;
      CustomTextInputLayout ltAbout = ViewBindings.findChildViewById(rootView, id);
      if (ltAbout == null) {
        break missingId;
      }

      id = R.id.ltEmail;
      LinearLayout ltEmail = ViewBindings.findChildViewById(rootView, id);
      if (ltEmail == null) {
        break missingId;
      }

      id = R.id.ltInfo;
      LinearLayout ltInfo = ViewBindings.findChildViewById(rootView, id);
      if (ltInfo == null) {
        break missingId;
      }

      id = R.id.ltReplay;
      FrameLayout ltReplay = ViewBindings.findChildViewById(rootView, id);
      if (ltReplay == null) {
        break missingId;
      }

      id = R.id.ltUsername;
      LinearLayout ltUsername = ViewBindings.findChildViewById(rootView, id);
      if (ltUsername == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.svParentView;
      ScrollView svParentView = ViewBindings.findChildViewById(rootView, id);
      if (svParentView == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPasswordRequest;
      TextView txtPasswordRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordRequest == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups have returned non-null. The root is cast a second time
      // for the rootView parameter, giving it the same object as llContent.
      return new ActivityEditProfileBinding((LinearLayout) rootView, cardView, etAbout, etEmail,
          etUsername, fabPhoto, imgAvatar, llContent, ltAbout, ltEmail, ltInfo, ltReplay,
          ltUsername, progress, svParentView, tilEmail, toolbar, txtPasswordRequest);
    }
    // Reached only through a break. id then names the missing view, e.g. a missing etAbout gives
    // "com.valvorix.betting:id/etAbout".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null binding. Callers therefore never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
