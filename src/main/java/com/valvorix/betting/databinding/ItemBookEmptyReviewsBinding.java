/*
 * Binds the empty-reviews item layout, whose ConstraintLayout root holds a write-review floating
 * action button and two text views. inflate creates the tree and delegates to bind, which looks up
 * the three children in a fixed order. bind stops at the first one it cannot find and throws an
 * exception naming it. The binding keeps the root and its children only; it holds no other state.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

public final class ItemBookEmptyReviewsBinding implements ViewBinding {
    public final FloatingActionButton fbWriteReview;
    private final ConstraintLayout rootView;
    public final TextView txtTitle;
    public final TextView txtTitleInfo;

    /**
     * Only bind calls this, after each argument has been found non-null.
     */
    private ItemBookEmptyReviewsBinding(ConstraintLayout rootView, FloatingActionButton fbWriteReview, TextView txtTitle, TextView txtTitleInfo) {
        this.rootView = rootView;
        this.fbWriteReview = fbWriteReview;
        this.txtTitle = txtTitle;
        this.txtTitleInfo = txtTitleInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemBookEmptyReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards only if requested, so a caller such
        // as a list adapter can pass false and let its container attach the view.
        View root = inflater.inflate(R.layout.item_book_empty_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookEmptyReviewsBinding bind(View rootView) {
        // Lookups run button, title, then info text; for example, if only txtTitle is absent, id
        // has moved to R.id.txtTitle when its lookup fails, and that name ends up in the message.
        int id = R.id.fbWriteReview;
        FloatingActionButton fbWriteReview = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fbWriteReview);
        if (fbWriteReview != null) {
            id = R.id.txtTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
            if (textView != null) {
                id = R.id.txtTitleInfo;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleInfo);
                if (textView2 != null) {
                    return new ItemBookEmptyReviewsBinding((ConstraintLayout) rootView, fbWriteReview, textView, textView2);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
