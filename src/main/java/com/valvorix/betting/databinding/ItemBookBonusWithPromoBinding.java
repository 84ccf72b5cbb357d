/*
 * Binds the item_book_bonus_with_promo layout: a CardView root, its child views, and a nested
 * binding for the included promo layout. inflate creates the tree and passes it to bind. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent. Only when
 * all resolve does it build an instance through the private constructor, so every public field is
 * non-null once an object exists. The root is cast to CardView without a check, so the layout's
 * root must be that type.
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

public final class ItemBookBonusWithPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCirclesBackground;

  /**
   * Holds a binding of the included layout rather than a plain view, so that layout's children are
   * reached through this nested object instead of through fields here.
   */
  @NonNull
  public final LayoutBookBonusPromoBinding include;

  @NonNull
  public final TextView txtBonusDescription;

  @NonNull
  public final TextView txtBonusDescriptionShort;

  @NonNull
  public final TextView txtBonusName;

  @NonNull
  public final TextView txtBonusValue;

  @NonNull
  public final TextView txtCopyPromoResult;

  @NonNull
  public final TextView txtExpand;

  @NonNull
  public final TextView txtGetBonus;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies bind. The text fields,
   * by contrast, are cast to TextView when assigned and throw ClassCastException on another type.
   */
  @NonNull
  public final View vGetBonusClickArea;

  private ItemBookBonusWithPromoBinding(@NonNull CardView rootView,
      @NonNull ImageView imgCirclesBackground, @NonNull LayoutBookBonusPromoBinding include,
      @NonNull TextView txtBonusDescription, @NonNull TextView txtBonusDescriptionShort,
      @NonNull TextView txtBonusName, @NonNull TextView txtBonusValue,
      @NonNull TextView txtCopyPromoResult, @NonNull TextView txtExpand,
      @NonNull TextView txtGetBonus, @NonNull View vGetBonusClickArea) {
    this.rootView = rootView;
    this.imgCirclesBackground = imgCirclesBackground;
    this.include = include;
    this.txtBonusDescription = txtBonusDescription;
    this.txtBonusDescriptionShort = txtBonusDescriptionShort;
    this.txtBonusName = txtBonusName;
    this.txtBonusValue = txtBonusValue;
    this.txtCopyPromoResult = txtCopyPromoResult;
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
  public static ItemBookBonusWithPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching happens
    // separately and only when attachToParent is true, and binding comes after that.
    View root = inflater.inflate(R.layout.item_book_bonus_with_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBonusWithPromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgCirclesBackground;
      ImageView imgCirclesBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCirclesBackground == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View and wrapped below. A null here is reported under this id, before
      // any of the nested layout's own children are checked.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups in this layout, so anything it throws
      // surfaces ahead of a later missing id here.
      LayoutBookBonusPromoBinding binding_include = LayoutBookBonusPromoBinding.bind(include);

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

      id = R.id.txtCopyPromoResult;
      TextView txtCopyPromoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyPromoResult == null) {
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

      // Reached only when every lookup above found its view. The unchecked cast makes a
      // non-CardView root fail with ClassCastException at this point.
      return new ItemBookBonusWithPromoBinding((CardView) rootView, imgCirclesBackground,
          binding_include, txtBonusDescription, txtBonusDescriptionShort, txtBonusName,
          txtBonusValue, txtCopyPromoResult, txtExpand, txtGetBonus, vGetBonusClickArea);
    }
    // Only the first failing check is reported. For example, if both txtExpand and txtGetBonus are
    // missing, the txtExpand check breaks first, so the message names txtExpand alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
