/*
 * Binds the pros-and-cons item, whose root is a HorizontalScrollViewWithScrollListener holding two
 * CardViews and two LinearLayouts. inflate creates the layout and calls bind. bind resolves the
 * four children by ID in a fixed order and casts the root last. Callers reach the cards, their
 * inner layouts and the scroll view through this one object, and the root is exposed both as
 * getRoot() and as the scroll field.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.HorizontalScrollViewWithScrollListener;

public final class ItemBookProsConsBinding implements ViewBinding {
    public final CardView cvBookCons;
    public final CardView cvBookPros;
    public final LinearLayout ltBookCons;
    public final LinearLayout ltBookPros;
    /**
     * Holds the same object as scroll; bind passes one reference for both.
     */
    private final HorizontalScrollViewWithScrollListener rootView;
    public final HorizontalScrollViewWithScrollListener scroll;

    private ItemBookProsConsBinding(HorizontalScrollViewWithScrollListener rootView, CardView cvBookCons, CardView cvBookPros, LinearLayout ltBookCons, LinearLayout ltBookPros, HorizontalScrollViewWithScrollListener scroll) {
        this.rootView = rootView;
        this.cvBookCons = cvBookCons;
        this.cvBookPros = cvBookPros;
        this.ltBookCons = ltBookCons;
        this.ltBookPros = ltBookPros;
        this.scroll = scroll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HorizontalScrollViewWithScrollListener getRoot() {
        return this.rootView;
    }

    public static ItemBookProsConsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params even when the view is not attached; attaching happens
        // only through the explicit addView below.
        View root = inflater.inflate(R.layout.item_book_pros_cons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookProsConsBinding bind(View rootView) {
        // Checked in the order cons card, pros card, cons layout, pros layout; id tracks the
        // current one so the first missing view is the one reported.
        int id = R.id.cvBookCons;
        CardView cvBookCons = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvBookCons);
        if (cvBookCons != null) {
            id = R.id.cvBookPros;
            CardView cvBookPros = (CardView) ViewBindings.findChildViewById(rootView, R.id.cvBookPros);
            if (cvBookPros != null) {
                id = R.id.ltBookCons;
                LinearLayout ltBookCons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ltBookCons);
                if (ltBookCons != null) {
                    id = R.id.ltBookPros;
                    LinearLayout ltBookPros = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ltBookPros);
                    if (ltBookPros != null) {
                        // the root view is the scroll view itself
                        HorizontalScrollViewWithScrollListener scroll = (HorizontalScrollViewWithScrollListener) rootView;
                        // Because the root cast comes only after all four children are found, a
                        // root of another type surfaces as a ClassCastException rather than the
                        // missing-view message.
                        return new ItemBookProsConsBinding(scroll, cvBookCons, cvBookPros, ltBookCons, ltBookPros, scroll);
                    }
                }
            }
        }
        // A failed lookup falls through the nested ifs to here with id still set to the view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
