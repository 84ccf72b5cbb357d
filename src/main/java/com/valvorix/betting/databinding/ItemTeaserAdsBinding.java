/*
 * Binds the item_teaser_ads layout, a FrameLayout root holding two ImageViews, a nested
 * FrameLayout and a TextView, to typed fields. inflate creates the tree and passes it to bind,
 * which finds each child by id in turn and throws, naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTeaserAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Refers to the same FrameLayout object as rootView, because bind takes it from the root instead
   * of looking up a child.
   */
  @NonNull
  public final FrameLayout ltBackground;

  @NonNull
  public final FrameLayout ltRoot;

  @NonNull
  public final TextView txtAdsText;

  private ItemTeaserAdsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDisclaimer,
      @NonNull ImageView imgLogo, @NonNull FrameLayout ltBackground, @NonNull FrameLayout ltRoot,
      @NonNull TextView txtAdsText) {
    this.rootView = rootView;
    this.imgDisclaimer = imgDisclaimer;
    this.imgLogo = imgLogo;
    this.ltBackground = ltBackground;
    this.ltRoot = ltRoot;
    this.txtAdsText = txtAdsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeaserAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_teaser_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeaserAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // ltBackground gets no lookup or null check because the root view itself is used, so it can
      // never be the missing view reported below.
      FrameLayout ltBackground = (FrameLayout) rootView;

      id = R.id.ltRoot;
      // ltRoot is searched for beneath the root, so it is a separate view from ltBackground and
      // rootView.
      FrameLayout ltRoot = ViewBindings.findChildViewById(rootView, id);
      if (ltRoot == null) {
        break missingId;
      }

      id = R.id.txtAdsText;
      TextView txtAdsText = ViewBindings.findChildViewById(rootView, id);
      if (txtAdsText == null) {
        break missingId;
      }

      return new ItemTeaserAdsBinding((FrameLayout) rootView, imgDisclaimer, imgLogo, ltBackground,
          ltRoot, txtAdsText);
    }
    // getResourceName turns the int id of the first absent child into its full resource name for
    // the exception text, and it throws Resources.NotFoundException if those resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
