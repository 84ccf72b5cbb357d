/*
 * Binds a layout consisting of one TextView, so the root doubles as txtClose and no child lookups
 * are needed.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemCalendarTopMatchCloseBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtClose;

    private ItemCalendarTopMatchCloseBinding(@NonNull TextView rootView,
            @NonNull TextView txtClose) {
        this.rootView = rootView;
        this.txtClose = txtClose;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarTopMatchCloseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calendar_top_match_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarTopMatchCloseBinding bind(@NonNull View rootView) {
        // A null root is rejected here, because the cast below would accept null and the
        // constructor would otherwise store it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView fails this cast with ClassCastException.
        TextView txtClose = (TextView) rootView;

        // Both arguments are the same object, so getRoot and txtClose return one view.
        return new ItemCalendarTopMatchCloseBinding((TextView) rootView, txtClose);
    }
}
