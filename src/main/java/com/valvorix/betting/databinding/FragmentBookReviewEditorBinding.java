/*
 * Wraps a FrameLayout-rooted form layout with a text field, a rating bar, a toolbar, a name label
 * and an image. bind searches for the five by ID in that order and passes them with the cast root
 * to the private constructor; the first one missing ends the search with a NullPointerException
 * naming it.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class FragmentBookReviewEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etBookReviewContent;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView view9;

  private FragmentBookReviewEditorBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etBookReviewContent, @NonNull RatingBar rbRating,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtName, @NonNull ImageView view9) {
    this.rootView = rootView;
    this.etBookReviewContent = etBookReviewContent;
    this.rbRating = rbRating;
    this.toolbar = toolbar;
    this.txtName = txtName;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookReviewEditorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path: every null check breaks here, and the code
    // after the block runs only when a view was missing, since success returns from inside.
    missingId: {
      id = R.id.etBookReviewContent;
      EditText etBookReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (etBookReviewContent == null) {
        break missingId;
      }

      id = R.id.rbRating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Last lookup, so a missing view9 is reported only once the four views before it were found.
      id = R.id.view9;
      ImageView view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      return new FragmentBookReviewEditorBinding((FrameLayout) rootView, etBookReviewContent,
          rbRating, toolbar, txtName, view9);
    }
    // For example, if rbRating is absent, id is still R.id.rbRating here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
