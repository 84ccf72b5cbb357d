/*
 * Gives typed access to six child views of a layout whose root is a LinearLayout: three
 * LinearLayout containers and three text views. The only way to build an instance is bind, which
 * looks up the children by id in a fixed order and then passes them, with the cast root, to the
 * private constructor.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class LayoutTeaserMatchBetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ltBetDraw;

  @NonNull
  public final LinearLayout ltBetWinFirst;

  @NonNull
  public final LinearLayout ltBetWinSecond;

  @NonNull
  public final TextView txtBetDraw;

  @NonNull
  public final TextView txtBetWinFirst;

  @NonNull
  public final TextView txtBetWinSecond;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private LayoutTeaserMatchBetsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ltBetDraw, @NonNull LinearLayout ltBetWinFirst,
      @NonNull LinearLayout ltBetWinSecond, @NonNull TextView txtBetDraw,
      @NonNull TextView txtBetWinFirst, @NonNull TextView txtBetWinSecond) {
    this.rootView = rootView;
    this.ltBetDraw = ltBetDraw;
    this.ltBetWinFirst = ltBetWinFirst;
    this.ltBetWinSecond = ltBetWinSecond;
    this.txtBetDraw = txtBetDraw;
    this.txtBetWinFirst = txtBetWinFirst;
    this.txtBetWinSecond = txtBetWinSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeaserMatchBetsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks past the return to the throw below, with id still naming the view
    // that failed. For example, if ltBetDraw is found but ltBetWinFirst is not, id equals
    // R.id.ltBetWinFirst when control leaves.
    missingId: {
      id = R.id.ltBetDraw;
      LinearLayout ltBetDraw = ViewBindings.findChildViewById(rootView, id);
      if (ltBetDraw == null) {
        break missingId;
      }

      id = R.id.ltBetWinFirst;
      LinearLayout ltBetWinFirst = ViewBindings.findChildViewById(rootView, id);
      if (ltBetWinFirst == null) {
        break missingId;
      }

      id = R.id.ltBetWinSecond;
      LinearLayout ltBetWinSecond = ViewBindings.findChildViewById(rootView, id);
      if (ltBetWinSecond == null) {
        break missingId;
      }

      id = R.id.txtBetDraw;
      TextView txtBetDraw = ViewBindings.findChildViewById(rootView, id);
      if (txtBetDraw == null) {
        break missingId;
      }

      id = R.id.txtBetWinFirst;
      TextView txtBetWinFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtBetWinFirst == null) {
        break missingId;
      }

      id = R.id.txtBetWinSecond;
      TextView txtBetWinSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtBetWinSecond == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed; a root of any other view type
      // then fails with a ClassCastException.
      return new LayoutTeaserMatchBetsBinding((LinearLayout) rootView, ltBetDraw, ltBetWinFirst,
          ltBetWinSecond, txtBetDraw, txtBetWinFirst, txtBetWinSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a fully set binding or an
    // exception naming the resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
