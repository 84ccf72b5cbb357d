/*
 * Looks up, by resource id, each view that callers work with under a ConstraintLayout root, and
 * returns them together as one holder of typed public final fields. The static bind method is the
 * only way to get an instance. It queries the ids one after another and stops at the first one it
 * cannot find. It then either builds the holder through the private constructor or throws with
 * that id's name. Nothing is cached, so each bind call walks the hierarchy again.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class FragmentCreateChatBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type narrows View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCreateChat;

  @NonNull
  public final TextInputEditText etChatDescription;

  @NonNull
  public final TextInputEditText etChatName;

  /**
   * A ConstraintLayout Group is a helper, not a container: a visibility change on it applies to
   * every view it references, so hiding it hides all of them at once.
   */
  @NonNull
  public final Group gpButtons;

  @NonNull
  public final LinearLayout gpDescription;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextInputLayout tilChatDescription;

  @NonNull
  public final TextInputLayout tilChatName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtDescriptionHeader;

  @NonNull
  public final TextView txtDescriptionParagraph1;

  @NonNull
  public final TextView txtDescriptionParagraph2;

  @NonNull
  public final TextView txtDescriptionParagraph3;

  @NonNull
  public final TextView txtDescriptionParagraphHeader1;

  @NonNull
  public final TextView txtDescriptionParagraphHeader2;

  @NonNull
  public final TextView txtDescriptionParagraphHeader3;

  @NonNull
  public final TextView txtToast;

  /**
   * Private so that instances come only from bind, which has already rejected every null; the
   * constructor just stores the arguments and checks nothing itself.
   */
  private FragmentCreateChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnCreateChat, @NonNull TextInputEditText etChatDescription,
      @NonNull TextInputEditText etChatName, @NonNull Group gpButtons,
      @NonNull LinearLayout gpDescription, @NonNull CircularProgressIndicator progress,
      @NonNull TextInputLayout tilChatDescription, @NonNull TextInputLayout tilChatName,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtDescriptionHeader,
      @NonNull TextView txtDescriptionParagraph1, @NonNull TextView txtDescriptionParagraph2,
      @NonNull TextView txtDescriptionParagraph3, @NonNull TextView txtDescriptionParagraphHeader1,
      @NonNull TextView txtDescriptionParagraphHeader2,
      @NonNull TextView txtDescriptionParagraphHeader3, @NonNull TextView txtToast) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreateChat = btnCreateChat;
    this.etChatDescription = etChatDescription;
    this.etChatName = etChatName;
    this.gpButtons = gpButtons;
    this.gpDescription = gpDescription;
    this.progress = progress;
    this.tilChatDescription = tilChatDescription;
    this.tilChatName = tilChatName;
    this.toolbar = toolbar;
    this.txtDescriptionHeader = txtDescriptionHeader;
    this.txtDescriptionParagraph1 = txtDescriptionParagraph1;
    this.txtDescriptionParagraph2 = txtDescriptionParagraph2;
    this.txtDescriptionParagraph3 = txtDescriptionParagraph3;
    this.txtDescriptionParagraphHeader1 = txtDescriptionParagraphHeader1;
    this.txtDescriptionParagraphHeader2 = txtDescriptionParagraphHeader2;
    this.txtDescriptionParagraphHeader3 = txtDescriptionParagraphHeader3;
    this.txtToast = txtToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the layout's own root, not a parent of it, because rootView is cast to
   * ConstraintLayout at the end. Lookups run in field order, so if both etChatName and txtToast
   * are absent, the message names etChatName, the first id reached.
   */
  @NonNull
  public static FragmentCreateChatBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    // id always holds the id of the last lookup attempted, which is exactly the missing one when
    // control leaves the block by break.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreateChat;
      TextView btnCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateChat == null) {
        break missingId;
      }

      id = R.id.etChatDescription;
      TextInputEditText etChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (etChatDescription == null) {
        break missingId;
      }

      id = R.id.etChatName;
      TextInputEditText etChatName = ViewBindings.findChildViewById(rootView, id);
      if (etChatName == null) {
        break missingId;
      }

      id = R.id.gpButtons;
      Group gpButtons = ViewBindings.findChildViewById(rootView, id);
      if (gpButtons == null) {
        break missingId;
      }

      id = R.id.gpDescription;
      LinearLayout gpDescription = ViewBindings.findChildViewById(rootView, id);
      if (gpDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tilChatDescription;
      TextInputLayout tilChatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilChatDescription == null) {
        break missingId;
      }

      id = R.id.tilChatName;
      TextInputLayout tilChatName = ViewBindings.findChildViewById(rootView, id);
      if (tilChatName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescriptionHeader;
      TextView txtDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraph1;
      TextView txtDescriptionParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraph1 == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraph2;
      TextView txtDescriptionParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraph2 == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraph3;
      TextView txtDescriptionParagraph3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraph3 == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraphHeader1;
      TextView txtDescriptionParagraphHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraphHeader1 == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraphHeader2;
      TextView txtDescriptionParagraphHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraphHeader2 == null) {
        break missingId;
      }

      id = R.id.txtDescriptionParagraphHeader3;
      TextView txtDescriptionParagraphHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionParagraphHeader3 == null) {
        break missingId;
      }

      id = R.id.txtToast;
      TextView txtToast = ViewBindings.findChildViewById(rootView, id);
      if (txtToast == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; if rootView is not a ConstraintLayout,
      // ClassCastException is thrown here, after every view was found. The return skips the code
      // after the block, so the exception runs only after a break.
      return new FragmentCreateChatBinding((ConstraintLayout) rootView, btnCancel, btnCreateChat,
          etChatDescription, etChatName, gpButtons, gpDescription, progress, tilChatDescription,
          tilChatName, toolbar, txtDescriptionHeader, txtDescriptionParagraph1,
          txtDescriptionParagraph2, txtDescriptionParagraph3, txtDescriptionParagraphHeader1,
          txtDescriptionParagraphHeader2, txtDescriptionParagraphHeader3, txtToast);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a holder with an absent view, and no partial holder
    // exists because the constructor has not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
