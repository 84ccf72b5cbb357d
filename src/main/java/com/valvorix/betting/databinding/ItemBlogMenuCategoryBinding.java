/*
 * Binds a blog menu category row: a ConstraintLayout root that also serves as ltContainer, a title
 * TextView and a divider View. inflate builds R.layout.item_blog_menu_category and hands it to
 * bind. bind casts the root, looks up the two children, and throws naming the first one missing.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBlogMenuCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ltContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vDivider;

  private ItemBlogMenuCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ltContainer, @NonNull TextView txtTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.txtTitle = txtTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. When attachToParent is true it is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_blog_menu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogMenuCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set. A root that is not a ConstraintLayout fails here with
      // a ClassCastException instead of reaching the missing-view message. id is still assigned
      // before every break below.
      ConstraintLayout ltContainer = (ConstraintLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is kept as a plain View, so a view of any type with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemBlogMenuCategoryBinding((ConstraintLayout) rootView, ltContainer, txtTitle,
          vDivider);
    }
    // Reached only through a break, when id holds the resource id of whichever child, txtTitle or
    // vDivider, was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
