/*
 * Wraps the full-screen auth error layout, a LinearLayout root with one required floating action
 * button. bind finds the button under the given root and throws a NullPointerException naming its
 * id if it is absent. Otherwise it returns a binding whose root is the same view, cast to
 * LinearLayout.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class LayoutFullScreenAuthErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabReply;

  private LayoutFullScreenAuthErrorBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabReply) {
    this.rootView = rootView;
    this.fabReply = fabReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenAuthErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabReply;
      FloatingActionButton fabReply = ViewBindings.findChildViewById(rootView, id);
      if (fabReply == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutFullScreenAuthErrorBinding((LinearLayout) rootView, fabReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
