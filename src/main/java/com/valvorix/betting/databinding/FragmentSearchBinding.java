/*
 * Binds a search screen whose root view is itself the StatusLayout, holding it alongside one
 * RecyclerView found beneath it. Only rvSearch is looked up, so the single check throws directly
 * instead of using a labeled block.
 */
package com.valvorix.betting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final StatusLayout rootView;

    /**
     * Refers to the same object as rootView, since bind casts the root into both fields.
     */
    @NonNull
    public final StatusLayout ltStatus;

    @NonNull
    public final RecyclerView rvSearch;

    private FragmentSearchBinding(@NonNull StatusLayout rootView, @NonNull StatusLayout ltStatus,
            @NonNull RecyclerView rvSearch) {
        this.rootView = rootView;
        this.ltStatus = ltStatus;
        this.rvSearch = rvSearch;
    }

    @Override
    @NonNull
    public StatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        // The cast throws ClassCastException unless bind is given a StatusLayout root, and it
        // happens before the lookup.
        StatusLayout ltStatus = (StatusLayout) view;

        int id = R.id.rvSearch;
        RecyclerView rvSearch = ViewBindings.findChildViewById(view, id);
        if (rvSearch == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentSearchBinding((StatusLayout) view, ltStatus, rvSearch);
    }
}
