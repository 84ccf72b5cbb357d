/*
 * Holds typed references to the views of a layout with a toolbar, a progress bar and a web view
 * under a LinearLayout root. The constructor is private, so bind is the only way to build an
 * instance. bind looks up each required child by id beneath the given root. It then either returns
 * a binding or throws, naming the first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from one cast of the root, so the root itself must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout llRootLayout;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvTermsRules;

  private ActivityTermsConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootLayout, @NonNull ProgressBar pbLoader,
      @NonNull MaterialToolbar toolbar, @NonNull WebView wvTermsRules) {
    this.rootView = rootView;
    this.llRootLayout = llRootLayout;
    this.pbLoader = pbLoader;
    this.toolbar = toolbar;
    this.wvTermsRules = wvTermsRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      LinearLayout llRootLayout = (LinearLayout) rootView;

      // Ids are checked in the order pbLoader, toolbar, wvTermsRules, and the first null stops the
      // search. If only toolbar is absent, the message names toolbar and wvTermsRules is never
      // looked up.
      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvTermsRules;
      WebView wvTermsRules = ViewBindings.findChildViewById(rootView, id);
      if (wvTermsRules == null) {
        break missingId;
      }

      return new ActivityTermsConditionsBinding((LinearLayout) rootView, llRootLayout, pbLoader,
          toolbar, wvTermsRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
