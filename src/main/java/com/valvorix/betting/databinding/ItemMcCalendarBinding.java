/*
 * Gives typed access to the item_mc_calendar layout: a LinearLayout root, exposed both through
 * getRoot and as ltContainer, plus two TextViews found by id. inflate creates the hierarchy and
 * passes its root to bind, which returns an instance only if both TextViews exist.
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

public final class ItemMcCalendarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final LinearLayout ltContainer;

    @NonNull
    public final TextView txtDay;

    @NonNull
    public final TextView txtDayName;

    private ItemMcCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ltContainer,
            @NonNull TextView txtDay, @NonNull TextView txtDayName) {
        this.rootView = rootView;
        this.ltContainer = ltContainer;
        this.txtDay = txtDay;
        this.txtDayName = txtDayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mc_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMcCalendarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before id is assigned, so a root that is not a LinearLayout throws
            // ClassCastException rather than reaching the missing-view message.
            LinearLayout ltContainer = (LinearLayout) rootView;

            // txtDay is checked before txtDayName, so with both absent the message names txtDay.
            id = R.id.txtDay;
            TextView txtDay = ViewBindings.findChildViewById(rootView, id);
            if (txtDay == null) {
                break missingId;
            }

            id = R.id.txtDayName;
            TextView txtDayName = ViewBindings.findChildViewById(rootView, id);
            if (txtDayName == null) {
                break missingId;
            }

            return new ItemMcCalendarBinding((LinearLayout) rootView, ltContainer, txtDay, txtDayName);
        }
        // getResourceName turns the stored id into the package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
