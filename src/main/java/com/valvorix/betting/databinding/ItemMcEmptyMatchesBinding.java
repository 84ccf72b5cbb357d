/*
 * Gives typed access to the item_mc_empty_matches layout: a LinearLayout root, exposed both by
 * getRoot and as ltEmpty, and two TextViews found by id. inflate builds the hierarchy and calls
 * bind, which constructs an instance only when both TextViews are present.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMcEmptyMatchesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, since bind assigns it by casting the root instead of by lookup.
     */
    @NonNull
    public final LinearLayout ltEmpty;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyInfo;

    private ItemMcEmptyMatchesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ltEmpty,
            @NonNull TextView txtEmpty, @NonNull TextView txtEmptyInfo) {
        this.rootView = rootView;
        this.ltEmpty = ltEmpty;
        this.txtEmpty = txtEmpty;
        this.txtEmptyInfo = txtEmptyInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcEmptyMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root, which bind needs; the caller must
        // pass a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_mc_empty_matches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMcEmptyMatchesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Cast before any id is set; a root of another type throws ClassCastException, not the
            // missing-view error.
            LinearLayout ltEmpty = (LinearLayout) rootView;

            id = R.id.txtEmpty;
            TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            id = R.id.txtEmptyInfo;
            TextView txtEmptyInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyInfo == null) {
                break missingId;
            }

            // Both lookups succeeded, so every field is non-null.
            return new ItemMcEmptyMatchesBinding((LinearLayout) rootView, ltEmpty, txtEmpty, txtEmptyInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
