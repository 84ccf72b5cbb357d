/*
 * Wraps the item_mc_upcoming_header layout in typed fields for an arrow image, two text views and
 * the root container. inflate builds the view and passes it to bind. bind confirms each required
 * child by id before constructing, and a missing child aborts with a NullPointerException that
 * names it.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

/**
 * A view binding representing a {@link LinearLayout} root and its widgets.
 */
public final class ItemMcUpcomingHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgArrow;
    /**
     * Same object as rootView: bind fills it by casting the root rather than by a lookup.
     */
    @NonNull
    public final LinearLayout ltContainer;
    @NonNull
    public final TextView txtCount;
    @NonNull
    public final TextView txtUpcoming;

    private ItemMcUpcomingHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgArrow, @NonNull LinearLayout ltContainer,
            @NonNull TextView txtCount, @NonNull TextView txtUpcoming) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.ltContainer = ltContainer;
        this.txtCount = txtCount;
        this.txtUpcoming = txtUpcoming;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcUpcomingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes layout params at this point. The view is attached below
        // only when requested, and then parent must not be null.
        final View root = inflater.inflate(R.layout.item_mc_upcoming_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMcUpcomingHeaderBinding.bind(root);
    }

    @NonNull
    public static ItemMcUpcomingHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow != null) {
                // Taken from the root before txtCount is searched, so a root that is not a
                // LinearLayout fails with ClassCastException even when a text view is also
                // missing.
                LinearLayout ltContainer = (LinearLayout) rootView;
                id = R.id.txtCount;
                TextView txtCount = ViewBindings.findChildViewById(rootView, id);
                if (txtCount != null) {
                    id = R.id.txtUpcoming;
                    TextView txtUpcoming = ViewBindings.findChildViewById(rootView, id);
                    if (txtUpcoming != null) {

                        return new ItemMcUpcomingHeaderBinding((LinearLayout) rootView, imgArrow, ltContainer,
                            txtCount, txtUpcoming);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, if txtCount is missing, the message names R.id.txtCount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
