/*
 * Binds the feedback screen, whose FrameLayout root holds three text fields, each with its
 * TextInputLayout, plus two list views, a status layout, a toolbar and two divider views. bind
 * resolves twelve child views by ID in a fixed order and uses the root itself as llRootLayout. It
 * stops at the first missing view and throws a NullPointerException naming it. Otherwise it builds
 * an instance whose public final fields give direct access to every view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final FrameLayout llRootLayout;

  @NonNull
  public final StatusLayout ltStatus;

  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final RecyclerView rvSupportFaq;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * Private and reached only from bind. It stores each reference without checks, relying on bind's
   * null tests.
   */
  private ActivityFeedbackBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etMessage,
      @NonNull TextInputEditText etUsername, @NonNull FrameLayout llRootLayout,
      @NonNull StatusLayout ltStatus, @NonNull RecyclerView rvAttachment,
      @NonNull RecyclerView rvSupportFaq, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilMessage, @NonNull TextInputLayout tilUsername,
      @NonNull MaterialToolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etUsername = etUsername;
    this.llRootLayout = llRootLayout;
    this.ltStatus = ltStatus;
    this.rvAttachment = rvAttachment;
    this.rvSupportFaq = rvSupportFaq;
    this.tilEmail = tilEmail;
    this.tilMessage = tilMessage;
    this.tilUsername = tilUsername;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Set before every lookup. When a break exits the block, it still names the view that failed,
    // and the error message below uses it.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      // The dividers are typed as plain View, so any view class with these IDs is accepted. Only a
      // missing ID can fail these two steps.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // This step is a cast, not a search, and cannot break. A root other than a FrameLayout fails
      // here with ClassCastException.
      FrameLayout llRootLayout = (FrameLayout) rootView;

      id = R.id.ltStatus;
      StatusLayout ltStatus = ViewBindings.findChildViewById(rootView, id);
      if (ltStatus == null) {
        break missingId;
      }

      id = R.id.rvAttachment;
      RecyclerView rvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachment == null) {
        break missingId;
      }

      id = R.id.rvSupportFaq;
      RecyclerView rvSupportFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportFaq == null) {
        break missingId;
      }

      // The TextInputLayout wrappers are resolved separately from their edit texts, so the layout
      // must give each its own ID. Either one missing stops the bind.
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMessage;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The root is passed twice, as rootView
      // and as llRootLayout, so getRoot and llRootLayout return the same object.
      return new ActivityFeedbackBinding((FrameLayout) rootView, bottomDivider, etEmail, etMessage,
          etUsername, llRootLayout, ltStatus, rvAttachment, rvSupportFaq, tilEmail, tilMessage,
          tilUsername, toolbar, topDivider);
    }
    // getResourceName expands id into its full package:type/name form, so the message identifies
    // the exact view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
