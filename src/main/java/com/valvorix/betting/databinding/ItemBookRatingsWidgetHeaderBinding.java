/*
 * Binds the ratings widget header, a LinearLayout root holding three text views. inflate creates
 * the layout and hands it to bind. bind looks up the book name, ratings count and see-all text in
 * that order. If all three are found, it returns the binding; otherwise it throws on the first one
 * missing. The header keeps no state beyond these view references.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemBookRatingsWidgetHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtBookName;
    public final TextView txtRatingsCount;
    public final TextView txtSeeAll;

    /**
     * Reached only from bind, so all three text fields are non-null on every instance.
     */
    private ItemBookRatingsWidgetHeaderBinding(LinearLayout rootView, TextView txtBookName, TextView txtRatingsCount, TextView txtSeeAll) {
        this.rootView = rootView;
        this.txtBookName = txtBookName;
        this.txtRatingsCount = txtRatingsCount;
        this.txtSeeAll = txtSeeAll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemBookRatingsWidgetHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.item_book_ratings_widget_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookRatingsWidgetHeaderBinding bind(View rootView) {
        // id moves along with each lookup; if, say, txtRatingsCount is absent, id equals
        // R.id.txtRatingsCount when the chain breaks, and the thrown message names it.
        int id = R.id.txtBookName;
        TextView txtBookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBookName);
        if (txtBookName != null) {
            id = R.id.txtRatingsCount;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRatingsCount);
            if (textView != null) {
                id = R.id.txtSeeAll;
                TextView txtSeeAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSeeAll);
                if (txtSeeAll != null) {
                    return new ItemBookRatingsWidgetHeaderBinding((LinearLayout) rootView, txtBookName, textView, txtSeeAll);
                }
            }
        }
        // The root is cast to LinearLayout only once all three children are present, so a wrong
        // root type is not caught by this message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
