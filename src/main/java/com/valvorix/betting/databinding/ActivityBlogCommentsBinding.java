/*
 * Binds an inflated layout with a ConstraintLayout root that holds an app bar, a ViewPager, tabs
 * and a toolbar. bind checks each child in the order appbar, pager, tabs, toolbar and stops at the
 * first one missing. The instance is built only when all four are found. The root appears twice,
 * as rootView and llRootLayout.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valvorix.betting.R;

public final class ActivityBlogCommentsBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbar;

    /**
     * The same object as rootView; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout llRootLayout;

    @NonNull
    public final ViewPager pager;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityBlogCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar, @NonNull ConstraintLayout llRootLayout, @NonNull ViewPager pager, @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.llRootLayout = llRootLayout;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityBlogCommentsBinding bind(@NonNull View view) {
        // id tracks the child being sought, so the exception names whichever lookup failed first.
        int id = R.id.appbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            // The cast happens only after appbar is found, so with appbar missing the
            // NullPointerException is thrown even if the root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.pager);
            if (viewPager != null) {
                id = R.id.tabs;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabs);
                if (tabLayout != null) {
                    id = R.id.toolbar;
                    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (materialToolbar != null)
                        return new ActivityBlogCommentsBinding(constraintLayout, appBarLayout, constraintLayout, viewPager, tabLayout, materialToolbar);
                }
            }
        }
        // For example, if pager and tabs are found but toolbar is not, id was last set to
        // R.id.toolbar and the message names toolbar.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, typed as ConstraintLayout.
        return this.rootView;
    }
}
