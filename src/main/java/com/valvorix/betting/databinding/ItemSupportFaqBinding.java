/*
 * Holds typed references to an FAQ row: question and answer texts, an arrow image, and an
 * ExpandableLayout, all under a LinearLayout root. inflate creates the row and hands it to bind.
 * bind looks up the four child ids in a fixed order and either returns a complete binding or
 * throws, naming the first id absent from the tree. The fields are final and set once, so a
 * binding stays tied to the view tree it was bound to.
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
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

public final class ItemSupportFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtQuestion;

  private ItemSupportFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ExpandableLayout ltExpandable, @NonNull TextView txtAnswer,
      @NonNull TextView txtQuestion) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ltExpandable = ltExpandable;
    this.txtAnswer = txtAnswer;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params at inflation; addView attaches the row when asked, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_support_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportFaqBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the missing view.
    int id;
    // A miss breaks out with id still naming the view being sought, so later lookups are skipped
    // and the first absent view is the one reported.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.ltExpandable;
      ExpandableLayout ltExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ltExpandable == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // Reached with all four views found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemSupportFaqBinding((LinearLayout) rootView, imgArrow, ltExpandable, txtAnswer,
          txtQuestion);
    }
    // For example, when txtAnswer is absent, id is R.id.txtAnswer and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
