/*
 * Binds the item_book_bonus_without_promo layout, a CardView root whose fields match
 * ItemBookBonusWithPromoBinding except that there is no nested promo binding and no
 * txtCopyPromoResult. inflate creates the tree and delegates to bind. bind finds each child by id
 * in declaration order, breaks out at the first one absent, and otherwise passes them all to the
 * private constructor. Because that constructor is reachable only from bind, each instance holds a
 * non-null reference for every field.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookBonusWithoutPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCirclesBackground;

  @NonNull
  public final TextView txtBonusDescription;

  @NonNull
  public final TextView txtBonusDescriptionShort;

  @NonNull
  public final TextView txtBonusName;

  @NonNull
  public final TextView txtBonusValue;

  @NonNull
  public final TextView txtExpand;

  @NonNull
  public final TextView txtGetBonus;

  /**
   * Declared as a plain View, so a view of any type with this id is accepted, while the TextView
   * fields throw ClassCastException if the view found is not a TextView.
   */
  @NonNull
  public final View vGetBonusClickArea;

  private ItemBookBonusWithoutPromoBinding(@NonNull CardView rootView,
      @NonNull ImageView imgCirclesBackground, @NonNull TextView txtBonusDescription,
      @NonNull TextView txtBonusDescriptionShort, @NonNull TextView txtBonusName,
      @NonNull TextView txtBonusValue, @NonNull TextView txtExpand, @NonNull TextView txtGetBonus,
      @NonNull View vGetBonusClickArea) {
    this.rootView = rootView;
    this.imgCirclesBackground = imgCirclesBackground;
    this.txtBonusDescription = txtBonusDescription;
    this.txtBonusDescriptionShort = txtBonusDescriptionShort;
    this.txtBonusName = txtBonusName;
    this.txtBonusValue = txtBonusValue;
    this.txtExpand = txtExpand;
    this.txtGetBonus = txtGetBonus;
    this.vGetBonusClickArea = vGetBonusClickArea;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBonusWithoutPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and attaches separately when attachToParent
    // is set. The returned binding always wraps this same root.
    View root = inflater.inflate(R.layout.item_book_bonus_without_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBonusWithoutPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in a fixed order from imgCirclesBackground to vGetBonusClickArea, so when several
    // views are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.imgCirclesBackground;
      ImageView imgCirclesBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCirclesBackground == null) {
        break missingId;
      }

      id = R.id.txtBonusDescription;
      TextView txtBonusDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusDescription == null) {
        break missingId;
      }

      id = R.id.txtBonusDescriptionShort;
      TextView txtBonusDescriptionShort = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusDescriptionShort == null) {
        break missingId;
      }

      id = R.id.txtBonusName;
      TextView txtBonusName = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusName == null) {
        break missingId;
      }

      id = R.id.txtBonusValue;
      TextView txtBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusValue == null) {
        break missingId;
      }

      id = R.id.txtExpand;
      TextView txtExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtExpand == null) {
        break missingId;
      }

      id = R.id.txtGetBonus;
      TextView txtGetBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtGetBonus == null) {
        break missingId;
      }

      id = R.id.vGetBonusClickArea;
      View vGetBonusClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vGetBonusClickArea == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the root to be a CardView
      // and throws ClassCastException otherwise.
      return new ItemBookBonusWithoutPromoBinding((CardView) rootView, imgCirclesBackground,
          txtBonusDescription, txtBonusDescriptionShort, txtBonusName, txtBonusValue, txtExpand,
          txtGetBonus, vGetBonusClickArea);
    }
    // id holds whichever id the last break left in it. For example, if only txtBonusValue is
    // missing, the first four checks pass and the message ends with txtBonusValue's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
