/*
 * Binds two text views, txtDate and txtSubDate, beneath a FrameLayout root. There is no inflate
 * method, so the caller passes an already inflated view to bind, which throws if either text view
 * is absent.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemOverDateRatingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtSubDate;

    private ItemOverDateRatingBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDate,
            @NonNull TextView txtSubDate) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtSubDate = txtSubDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOverDateRatingBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so if txtDate exists but txtSubDate does not, the
        // exception names R.id.txtSubDate.
        missingId: {
            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate != null) {
                id = R.id.txtSubDate;
                TextView txtSubDate = ViewBindings.findChildViewById(rootView, id);
                if (txtSubDate != null) {

                    // The root is cast only once both text views are found. A root that is not a
                    // FrameLayout fails here with ClassCastException.
                    return new ItemOverDateRatingBinding((FrameLayout) rootView, txtDate, txtSubDate);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
