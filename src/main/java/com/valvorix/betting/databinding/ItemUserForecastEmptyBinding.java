/*
 * Binds an empty-state layout whose LinearLayout root holds a title text and an info text. inflate
 * creates the layout without attaching, optionally adds it to the parent, and delegates to bind,
 * which resolves the two texts and returns the instance.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemUserForecastEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the root itself, assigned by cast in bind, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout ltEmpty;

    @NonNull
    public final TextView txtEmpty;

    @NonNull
    public final TextView txtEmptyInfo;

    private ItemUserForecastEmptyBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout ltEmpty, @NonNull TextView txtEmpty, @NonNull TextView txtEmptyInfo) {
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
    public static ItemUserForecastEmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_forecast_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserForecastEmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Taken by cast because findChildViewById looks only at descendants and never matches
            // the root; a root that is not a LinearLayout throws ClassCastException here.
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

            return new ItemUserForecastEmptyBinding((LinearLayout) rootView, ltEmpty, txtEmpty,
                    txtEmptyInfo);
        }
        // Reached only by break, with id naming the first missing text; if both are absent it is
        // txtEmpty, since that one is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
