/*
 * Binds the ratings widget item, a CardView root holding a RecyclerView. inflate creates the
 * layout and passes it to bind. bind exposes the RecyclerView and exposes the card twice, as
 * getRoot() and as ltContainer.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookRatingsWidgetBinding implements ViewBinding {
    /**
     * Refers to the same CardView as rootView; bind passes the root in both positions.
     */
    public final CardView ltContainer;
    private final CardView rootView;
    public final RecyclerView rvData;

    private ItemBookRatingsWidgetBinding(CardView rootView, CardView ltContainer, RecyclerView rvData) {
        this.rootView = rootView;
        this.ltContainer = ltContainer;
        this.rvData = rvData;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemBookRatingsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_book_ratings_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookRatingsWidgetBinding bind(View rootView) {
        // This cast comes before the child lookup, so a root that is not a CardView fails with
        // ClassCastException before any missing-view check.
        CardView cardView = (CardView) rootView;
        RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvData);
        if (rvData == null) {
            // With a single required child, the ID is named directly instead of being tracked in a
            // variable as the other bindings do.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvData)));
        }
        return new ItemBookRatingsWidgetBinding((CardView) rootView, cardView, rvData);
    }
}
