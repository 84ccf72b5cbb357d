/*
 * Binds the item_list_daily_prizes layout: a LinearLayout root holding a PageIndicatorView exposed
 * as indicator and a ViewPager2 exposed as vpDailyPrizes. inflate builds the tree and hands it to
 * bind. bind looks up both children and returns the binding, or throws NullPointerException naming
 * the first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;
import com.valvorix.betting.R;

public final class ItemListDailyPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final ViewPager2 vpDailyPrizes;

  private ItemListDailyPrizesBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView indicator, @NonNull ViewPager2 vpDailyPrizes) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vpDailyPrizes = vpDailyPrizes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDailyPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below just when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_daily_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDailyPrizesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // indicator is checked before the pager. If both are absent, id holds R.id.indicator at the
      // break, and the message names indicator only.
      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vpDailyPrizes;
      ViewPager2 vpDailyPrizes = ViewBindings.findChildViewById(rootView, id);
      if (vpDailyPrizes == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ItemListDailyPrizesBinding((LinearLayout) rootView, indicator, vpDailyPrizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
