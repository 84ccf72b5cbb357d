/*
 * Binds an inflated layout with a FrameLayout root to typed references for its app bar, collapsing
 * header, content list, comment input row and toolbar. It also wraps an included title layout in
 * its own binding. bind checks the children one at a time in the order the fields appear and stops
 * at the first missing one. The instance is built only when every lookup succeeds. The root
 * FrameLayout is stored as both rootView and clRoot.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class ActivityBlogPostBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout clContent;

    /**
     * The same object as rootView; bind passes the root view for both.
     */
    @NonNull
    public final FrameLayout clRoot;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final TextView etMessage;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final ImageView imgSendMessage;

    /**
     * A nested binding built from the included view inside bind, so its own children are reached
     * through it rather than through fields here.
     */
    @NonNull
    public final ItemBlogContentTitleBinding incBlogTitle;

    @NonNull
    public final LinearLayout llCommentInput;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityBlogPostBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout clContent, @NonNull FrameLayout clRoot, @NonNull CollapsingToolbarLayout collapsing, @NonNull TextView etMessage, @NonNull ImageView imgHeader, @NonNull ImageView imgSendMessage, @NonNull ItemBlogContentTitleBinding incBlogTitle, @NonNull LinearLayout llCommentInput, @NonNull RecyclerView rvContent, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clContent = clContent;
        this.clRoot = clRoot;
        this.collapsing = collapsing;
        this.etMessage = etMessage;
        this.imgHeader = imgHeader;
        this.imgSendMessage = imgSendMessage;
        this.incBlogTitle = incBlogTitle;
        this.llCommentInput = llCommentInput;
        this.rvContent = rvContent;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityBlogPostBinding bind(@NonNull View view) {
        // Before each lookup, id is set to the view being sought; whichever lookup fails first
        // decides the resource name in the exception.
        int id = R.id.appbar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            id = R.id.clContent;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.clContent);
            if (coordinatorLayout != null) {
                // The cast runs only after appbar and clContent are found. A root that is not a
                // FrameLayout then fails with ClassCastException, not with the missing-view
                // exception.
                FrameLayout frameLayout = (FrameLayout) view;
                id = R.id.collapsing;
                CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsing);
                if (collapsingToolbarLayout != null) {
                    id = R.id.etMessage;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.etMessage);
                    if (textView != null) {
                        id = R.id.imgHeader;
                        ImageView imageView1 = ViewBindings.findChildViewById(view, R.id.imgHeader);
                        if (imageView1 != null) {
                            id = R.id.imgSendMessage;
                            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.imgSendMessage);
                            if (imageView2 != null) {
                                id = R.id.incBlogTitle;
                                // The included title layout is looked up as a plain View and
                                // handed to ItemBlogContentTitleBinding.bind. That call runs
                                // before llCommentInput, rvContent and toolbar are checked.
                                View titleView = ViewBindings.findChildViewById(view, R.id.incBlogTitle);
                                if (titleView != null) {
                                    ItemBlogContentTitleBinding itemBlogContentTitleBinding = ItemBlogContentTitleBinding.bind(titleView);
                                    id = R.id.llCommentInput;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llCommentInput);
                                    if (linearLayout != null) {
                                        id = R.id.rvContent;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvContent);
                                        if (recyclerView != null) {
                                            id = R.id.toolbar;
                                            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (materialToolbar != null)
                                                return new ActivityBlogPostBinding(frameLayout, appBarLayout, coordinatorLayout, frameLayout, collapsingToolbarLayout, textView, imageView1, imageView2, itemBlogContentTitleBinding, linearLayout, recyclerView, materialToolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through llCommentInput is found but rvContent is missing, id
        // is R.id.rvContent and the message names rvContent. Views later in the order are not
        // checked.
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout passed to bind, the same object as clRoot.
        return this.rootView;
    }
}
