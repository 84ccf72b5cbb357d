/*
 * Wraps the forecast screen's inflated layout, whose root must be a CoordinatorLayout, in an
 * object that exposes each required child as a typed final field. The static bind method is the
 * only way to build one. It looks up the children in a fixed order and wraps each included
 * sub-layout in that sub-layout's own binding object. It then passes everything to the private
 * constructor. If any lookup comes back null, bind stops at that point and throws rather than
 * return a partly filled binding, so callers can use every field without null checks.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class ActivityForecastBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ItemForecastNewBinding incForecastCard;

  @NonNull
  public final ItemForecastProgressNewBinding incForecastProgress;

  @NonNull
  public final ItemNewSportsBetsDisclaimerBinding incSportBetsDisclaimer;

  @NonNull
  public final LayoutCommentInputForecastBinding llCommentInput;

  @NonNull
  public final LayoutCommentsEmptyBinding llCommentsEmpty;

  @NonNull
  public final LayoutCommentsErrorBinding llCommentsError;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final CoordinatorLayout llRootLayout;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View vDim;

  private ActivityForecastBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemForecastNewBinding incForecastCard,
      @NonNull ItemForecastProgressNewBinding incForecastProgress,
      @NonNull ItemNewSportsBetsDisclaimerBinding incSportBetsDisclaimer,
      @NonNull LayoutCommentInputForecastBinding llCommentInput,
      @NonNull LayoutCommentsEmptyBinding llCommentsEmpty,
      @NonNull LayoutCommentsErrorBinding llCommentsError, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llRoot, @NonNull CoordinatorLayout llRootLayout,
      @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvComments,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull View vDim) {
    this.rootView = rootView;
    this.incForecastCard = incForecastCard;
    this.incForecastProgress = incForecastProgress;
    this.incSportBetsDisclaimer = incSportBetsDisclaimer;
    this.llCommentInput = llCommentInput;
    this.llCommentsEmpty = llCommentsEmpty;
    this.llCommentsError = llCommentsError;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.llRootLayout = llRootLayout;
    this.nsvContent = nsvContent;
    this.rvComments = rvComments;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.vDim = vDim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout instance that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityForecastBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; each step sets it before searching, so
    // after a break the code below the block can name exactly the view that was not found.
    int id;
    // The labeled block gives one failure exit: any break skips the constructor call and falls
    // through to the throw, while success returns from inside the block.
    missingId: {
      id = R.id.incForecastCard;
      // findChildViewById searches the descendants of rootView, not rootView itself; null means no
      // view with this id exists beneath the root.
      View incForecastCard = ViewBindings.findChildViewById(rootView, id);
      if (incForecastCard == null) {
        break missingId;
      }
      // The included view is passed to its binding's bind before the next id is searched, so if
      // that call throws, none of the later lookups run.
      ItemForecastNewBinding binding_incForecastCard = ItemForecastNewBinding.bind(incForecastCard);

      id = R.id.incForecastProgress;
      View incForecastProgress = ViewBindings.findChildViewById(rootView, id);
      if (incForecastProgress == null) {
        break missingId;
      }
      ItemForecastProgressNewBinding binding_incForecastProgress = ItemForecastProgressNewBinding.bind(incForecastProgress);

      id = R.id.incSportBetsDisclaimer;
      View incSportBetsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (incSportBetsDisclaimer == null) {
        break missingId;
      }
      ItemNewSportsBetsDisclaimerBinding binding_incSportBetsDisclaimer = ItemNewSportsBetsDisclaimerBinding.bind(incSportBetsDisclaimer);

      id = R.id.llCommentInput;
      View llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }
      LayoutCommentInputForecastBinding binding_llCommentInput = LayoutCommentInputForecastBinding.bind(llCommentInput);

      id = R.id.llCommentsEmpty;
      View llCommentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCommentsEmpty == null) {
        break missingId;
      }
      LayoutCommentsEmptyBinding binding_llCommentsEmpty = LayoutCommentsEmptyBinding.bind(llCommentsEmpty);

      id = R.id.llCommentsError;
      View llCommentsError = ViewBindings.findChildViewById(rootView, id);
      if (llCommentsError == null) {
        break missingId;
      }
      LayoutCommentsErrorBinding binding_llCommentsError = LayoutCommentsErrorBinding.bind(llCommentsError);

      id = R.id.llContent;
      // The generic return type is cast at this assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of reaching the null check.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llRoot;
      ConstraintLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // llRootLayout is not searched for; it is rootView itself cast to CoordinatorLayout, so a
      // root of any other type throws ClassCastException here.
      CoordinatorLayout llRootLayout = (CoordinatorLayout) rootView;

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDim;
      View vDim = ViewBindings.findChildViewById(rootView, id);
      if (vDim == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned views; rootView is cast again for
      // the private rootView field.
      return new ActivityForecastBinding((CoordinatorLayout) rootView, binding_incForecastCard,
          binding_incForecastProgress, binding_incSportBetsDisclaimer, binding_llCommentInput,
          binding_llCommentsEmpty, binding_llCommentsError, llContent, llRoot, llRootLayout,
          nsvContent, rvComments, swipeToRefresh, toolbar, vDim);
    }
    // Example: if every view up to swipeToRefresh exists but toolbar does not, id is R.id.toolbar
    // when the block exits, and the message ends with that resource's full name in the form
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
