/*
 * Gives typed access to the item_day_over_calendar layout: a LinearLayout root and two required
 * TextViews. Unlike the other bindings here, it has no inflate method, so callers must supply an
 * already built view to bind.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemDayOverCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ltContainer is not looked up by ID. bind assigns it the root cast to LinearLayout, so it
   * equals getRoot().
   */
  @NonNull
  public final LinearLayout ltContainer;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDayOfWeek;

  private ItemDayOverCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltContainer, @NonNull TextView txtDay, @NonNull TextView txtDayOfWeek) {
    this.rootView = rootView;
    this.ltContainer = ltContainer;
    this.txtDay = txtDay;
    this.txtDayOfWeek = txtDayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOverCalendarBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before either lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing TextView could be reported.
      LinearLayout ltContainer = (LinearLayout) rootView;

      id = R.id.txtDay;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtDayOfWeek;
      // txtDayOfWeek is checked only after txtDay is found. When both are missing, only txtDay is
      // named.
      TextView txtDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeek == null) {
        break missingId;
      }

      return new ItemDayOverCalendarBinding((LinearLayout) rootView, ltContainer, txtDay,
          txtDayOfWeek);
    }
    // id is R.id.txtDay or R.id.txtDayOfWeek, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
