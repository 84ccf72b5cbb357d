/*
 * Binds the empty-ratings item layout: a ConstraintLayout root holding a retry floating action
 * button and two text views. inflate builds the view tree and hands it to bind. bind looks up each
 * child by ID and either returns a binding with every field filled or throws. bind can also be
 * called directly on a view that was inflated elsewhere.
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

public final class ItemBookEmptyRatingsBinding implements ViewBinding {
    public final FloatingActionButton fbRetry;
    private final ConstraintLayout rootView;
    public final TextView txtTitle;
    public final TextView txtTitleInfo;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * exists.
     */
    private ItemBookEmptyRatingsBinding(ConstraintLayout rootView, FloatingActionButton fbRetry, TextView txtTitle, TextView txtTitleInfo) {
        this.rootView = rootView;
        this.fbRetry = fbRetry;
        this.txtTitle = txtTitle;
        this.txtTitleInfo = txtTitleInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemBookEmptyRatingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false still lets parent supply the layout
        // params, while the view is added by hand below; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_book_empty_ratings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookEmptyRatingsBinding bind(View rootView) {
        // id is set to each ID just before that view is looked up, so when a lookup returns null
        // the exception below names exactly the missing view.
        int id = R.id.fbRetry;
        FloatingActionButton fbRetry = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fbRetry);
        if (fbRetry != null) {
            id = R.id.txtTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
            if (textView != null) {
                id = R.id.txtTitleInfo;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitleInfo);
                if (textView2 != null) {
                    return new ItemBookEmptyRatingsBinding((ConstraintLayout) rootView, fbRetry, textView, textView2);
                }
            }
        }
        // Reached only when one of the three lookups fails; the root is cast to ConstraintLayout
        // only on the success path above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
