/*
 * Binds a NestedScrollView-rooted settings screen with seven SwitchCompat toggles, every one of
 * which is required. bind searches for them by ID in the order of the fields; the first one absent
 * ends the search and causes a NullPointerException naming that ID. Only when all seven are found
 * does it cast the root and build the instance. Callers then read each switch through its public
 * final field.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class FragmentMatchNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat sc30ToStart;

  @NonNull
  public final SwitchCompat scAtBreak;

  @NonNull
  public final SwitchCompat scAtEnd;

  @NonNull
  public final SwitchCompat scAtGoal;

  @NonNull
  public final SwitchCompat scAtRedCard;

  @NonNull
  public final SwitchCompat scAtStart;

  @NonNull
  public final SwitchCompat scAtYellowCard;

  private FragmentMatchNotificationSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat sc30ToStart, @NonNull SwitchCompat scAtBreak,
      @NonNull SwitchCompat scAtEnd, @NonNull SwitchCompat scAtGoal,
      @NonNull SwitchCompat scAtRedCard, @NonNull SwitchCompat scAtStart,
      @NonNull SwitchCompat scAtYellowCard) {
    this.rootView = rootView;
    this.sc30ToStart = sc30ToStart;
    this.scAtBreak = scAtBreak;
    this.scAtEnd = scAtEnd;
    this.scAtGoal = scAtGoal;
    this.scAtRedCard = scAtRedCard;
    this.scAtStart = scAtStart;
    this.scAtYellowCard = scAtYellowCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every check assigns id before searching, so when a break leaves the block, id names the view
    // that was not found. With the first six present and scAtYellowCard absent, id equals
    // R.id.scAtYellowCard and the thrown message ends with that resource's name.
    missingId: {
      id = R.id.sc30ToStart;
      SwitchCompat sc30ToStart = ViewBindings.findChildViewById(rootView, id);
      if (sc30ToStart == null) {
        break missingId;
      }

      id = R.id.scAtBreak;
      SwitchCompat scAtBreak = ViewBindings.findChildViewById(rootView, id);
      if (scAtBreak == null) {
        break missingId;
      }

      id = R.id.scAtEnd;
      SwitchCompat scAtEnd = ViewBindings.findChildViewById(rootView, id);
      if (scAtEnd == null) {
        break missingId;
      }

      id = R.id.scAtGoal;
      SwitchCompat scAtGoal = ViewBindings.findChildViewById(rootView, id);
      if (scAtGoal == null) {
        break missingId;
      }

      id = R.id.scAtRedCard;
      SwitchCompat scAtRedCard = ViewBindings.findChildViewById(rootView, id);
      if (scAtRedCard == null) {
        break missingId;
      }

      id = R.id.scAtStart;
      SwitchCompat scAtStart = ViewBindings.findChildViewById(rootView, id);
      if (scAtStart == null) {
        break missingId;
      }

      id = R.id.scAtYellowCard;
      SwitchCompat scAtYellowCard = ViewBindings.findChildViewById(rootView, id);
      if (scAtYellowCard == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast to NestedScrollView throws
      // ClassCastException if the layout's root is another type.
      return new FragmentMatchNotificationSettingsBinding((NestedScrollView) rootView, sc30ToStart,
          scAtBreak, scAtEnd, scAtGoal, scAtRedCard, scAtStart, scAtYellowCard);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name for the
    // message, and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
