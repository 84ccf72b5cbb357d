/*
 * Binds the item_new_sports_bets_disclaimer layout, which is a single TextView serving as both the
 * root and the only field. bind does no child lookups, so no missing-view error can occur; it only
 * rejects null and casts.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

/**
 * A view binding representing a {@link TextView} root and its widgets.
 */
public final class ItemNewSportsBetsDisclaimerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same instance as rootView, produced by the one cast in bind.
     */
    @NonNull
    public final TextView txtSportDisclaimer;

    private ItemNewSportsBetsDisclaimerBinding(@NonNull TextView rootView,
            @NonNull TextView txtSportDisclaimer) {
        this.rootView = rootView;
        this.txtSportDisclaimer = txtSportDisclaimer;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewSportsBetsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the following addView call requires a non-null parent.
        final View root = inflater.inflate(R.layout.item_new_sports_bets_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemNewSportsBetsDisclaimerBinding.bind(root);
    }

    @NonNull
    public static ItemNewSportsBetsDisclaimerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView raises ClassCastException here.
        TextView txtSportDisclaimer = (TextView) rootView;

        return new ItemNewSportsBetsDisclaimerBinding((TextView) rootView, txtSportDisclaimer);
    }
}
