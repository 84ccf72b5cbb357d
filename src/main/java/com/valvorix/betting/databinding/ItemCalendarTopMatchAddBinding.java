/*
 * Binds a layout whose root is a single TextView, so the root and txtAdd are the same view and
 * bind needs no child lookups.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemCalendarTopMatchAddBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtAdd;

    private ItemCalendarTopMatchAddBinding(@NonNull TextView rootView, @NonNull TextView txtAdd) {
        this.rootView = rootView;
        this.txtAdd = txtAdd;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarTopMatchAddBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calendar_top_match_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarTopMatchAddBinding bind(@NonNull View rootView) {
        // Checked explicitly because nothing else here would fail on null: the cast below accepts
        // null and the constructor would store it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView txtAdd = (TextView) rootView;

        return new ItemCalendarTopMatchAddBinding((TextView) rootView, txtAdd);
    }
}
