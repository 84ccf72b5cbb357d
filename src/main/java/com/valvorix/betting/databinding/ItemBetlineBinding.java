/*
 * Binds the expandable bet line item. A FrameLayout root holds a title row with a name and an
 * arrow, an ExpandableLayout, a RecyclerView and a divider. inflate builds R.layout.item_betline
 * and hands it to bind, and bind can also be called on a root that is already inflated. bind
 * resolves the six children in a fixed order and stops at the first absent one, so the constructor
 * only ever receives non-null views.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.expandable.ExpandableLayout;

/**
 * Every public field points into the tree owned by the root and is final after construction.
 */
public final class ItemBetlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ExpandableLayout ltExpandable;

  @NonNull
  public final LinearLayout ltTitle;

  @NonNull
  public final RecyclerView rvBetLine;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final View vDivider;

  private ItemBetlineBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ExpandableLayout ltExpandable, @NonNull LinearLayout ltTitle,
      @NonNull RecyclerView rvBetLine, @NonNull TextView txtName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.ltExpandable = ltExpandable;
    this.ltTitle = ltTitle;
    this.rvBetLine = rvBetLine;
    this.txtName = txtName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, which keeps the parent's layout params. Attaching
    // happens below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_betline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetlineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: any lookup that fails breaks out with id
    // still holding that view's resource id. When all six views are present, the return inside the
    // block runs and the throw is never reached.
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

      id = R.id.ltTitle;
      LinearLayout ltTitle = ViewBindings.findChildViewById(rootView, id);
      if (ltTitle == null) {
        break missingId;
      }

      id = R.id.rvBetLine;
      RecyclerView rvBetLine = ViewBindings.findChildViewById(rootView, id);
      if (rvBetLine == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here; a layout with another root type fails with a
      // ClassCastException.
      return new ItemBetlineBinding((FrameLayout) rootView, imgArrow, ltExpandable, ltTitle,
          rvBetLine, txtName, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
