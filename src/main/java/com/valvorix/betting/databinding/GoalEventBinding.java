/*
 * Binds a small ConstraintLayout holding a ball image and a goal-count text. Unlike the screen
 * bindings, it can also inflate its own layout. inflate creates the view from R.layout.goal_event
 * and then delegates to bind. bind looks up both children and throws a NullPointerException naming
 * any missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class GoalEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final TextView txtGoalsNumber;

  private GoalEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBall,
      @NonNull TextView txtGoalsNumber) {
    this.rootView = rootView;
    this.ivBall = ivBall;
    this.txtGoalsNumber = txtGoalsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params for the root.
    // Attaching is done below by addView, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.goal_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the returned binding is the
    // same either way.
    return bind(root);
  }

  @NonNull
  public static GoalEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBall;
      ImageView ivBall = ViewBindings.findChildViewById(rootView, id);
      if (ivBall == null) {
        break missingId;
      }

      id = R.id.txtGoalsNumber;
      TextView txtGoalsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalsNumber == null) {
        break missingId;
      }

      // The root is cast only after ivBall and txtGoalsNumber are both found.
      return new GoalEventBinding((ConstraintLayout) rootView, ivBall, txtGoalsNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
