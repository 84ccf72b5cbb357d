/*
 * Binds the item_top_books_widget_item layout, a FrameLayout root, to eleven typed views: a
 * CardView and a ConstraintLayout container, four ImageViews, three TextViews, a plain View and a
 * constraint Group. inflate creates the tree detached, attaches it when asked, and hands it to
 * bind. bind searches the root's descendants for each id in field order. It sets id before each
 * search so a failed lookup leaves it naming the missing view, and it builds the binding only when
 * all eleven are found.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTopBooksWidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group is not drawn itself but applies its visibility and elevation to the
   * views it references, so toggling it affects several views at once.
   */
  @NonNull
  public final Group gpReviewCount;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final ImageView imgPosition;

  @NonNull
  public final ImageView imgReviewsArrow;

  @NonNull
  public final ConstraintLayout ltContainer;

  /**
   * Looked up by id like any other child, so it is a descendant of the FrameLayout root and not
   * the root itself.
   */
  @NonNull
  public final CardView ltRootContainer;

  @NonNull
  public final TextView txtBonus;

  @NonNull
  public final TextView txtOpenSite;

  @NonNull
  public final TextView txtReviewsCount;

  @NonNull
  public final View vPartnerBackground;

  private ItemTopBooksWidgetItemBinding(@NonNull FrameLayout rootView,
      @NonNull Group gpReviewCount, @NonNull ImageView imgLogo, @NonNull ImageView imgPartner,
      @NonNull ImageView imgPosition, @NonNull ImageView imgReviewsArrow,
      @NonNull ConstraintLayout ltContainer, @NonNull CardView ltRootContainer,
      @NonNull TextView txtBonus, @NonNull TextView txtOpenSite, @NonNull TextView txtReviewsCount,
      @NonNull View vPartnerBackground) {
    this.rootView = rootView;
    this.gpReviewCount = gpReviewCount;
    this.imgLogo = imgLogo;
    this.imgPartner = imgPartner;
    this.imgPosition = imgPosition;
    this.imgReviewsArrow = imgReviewsArrow;
    this.ltContainer = ltContainer;
    this.ltRootContainer = ltRootContainer;
    this.txtBonus = txtBonus;
    this.txtOpenSite = txtOpenSite;
    this.txtReviewsCount = txtReviewsCount;
    this.vPartnerBackground = vPartnerBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBooksWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_books_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBooksWidgetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gpReviewCount;
      // Group is a View subclass, so ViewBindings.findChildViewById finds it by id like the other
      // children.
      Group gpReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (gpReviewCount == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      ImageView imgPartner = ViewBindings.findChildViewById(rootView, id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.imgPosition;
      ImageView imgPosition = ViewBindings.findChildViewById(rootView, id);
      if (imgPosition == null) {
        break missingId;
      }

      id = R.id.imgReviewsArrow;
      ImageView imgReviewsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewsArrow == null) {
        break missingId;
      }

      id = R.id.ltContainer;
      ConstraintLayout ltContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltContainer == null) {
        break missingId;
      }

      id = R.id.ltRootContainer;
      // If ltRootContainer is missing, the six lookups before it have already succeeded and id
      // holds R.id.ltRootContainer when the block is left.
      CardView ltRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (ltRootContainer == null) {
        break missingId;
      }

      id = R.id.txtBonus;
      TextView txtBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus == null) {
        break missingId;
      }

      id = R.id.txtOpenSite;
      TextView txtOpenSite = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenSite == null) {
        break missingId;
      }

      id = R.id.txtReviewsCount;
      TextView txtReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewsCount == null) {
        break missingId;
      }

      id = R.id.vPartnerBackground;
      View vPartnerBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPartnerBackground == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a wrong root type shows up as
      // ClassCastException and a missing child as NullPointerException, never both.
      return new ItemTopBooksWidgetItemBinding((FrameLayout) rootView, gpReviewCount, imgLogo,
          imgPartner, imgPosition, imgReviewsArrow, ltContainer, ltRootContainer, txtBonus,
          txtOpenSite, txtReviewsCount, vPartnerBackground);
    }
    // Only reached through break, so id is always one of the eleven ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
