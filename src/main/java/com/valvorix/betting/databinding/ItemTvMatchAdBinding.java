/*
 * Wraps an item layout whose root FrameLayout holds two images and a text view, either by
 * inflating it or by binding an existing root. inflate always inflates without attaching and, when
 * asked, adds the root to the parent itself, then delegates to bind, which looks up the children
 * and builds the instance.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTvMatchAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgDisclaimer;

    @NonNull
    public final ImageView imgTv;

    @NonNull
    public final FrameLayout ltContainer;

    @NonNull
    public final TextView txtTvLive;

    private ItemTvMatchAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDisclaimer,
                                 @NonNull ImageView imgTv, @NonNull FrameLayout ltContainer, @NonNull TextView txtTvLive) {
        this.rootView = rootView;
        this.imgDisclaimer = imgDisclaimer;
        this.imgTv = imgTv;
        this.ltContainer = ltContainer;
        this.txtTvLive = txtTvLive;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvMatchAdBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while
        // parent still supplies layout params; bind needs that root.
        View root = inflater.inflate(R.layout.item_tv_match_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvMatchAdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.imgDisclaimer;
            ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (imgDisclaimer == null) {
                break missingId;
            }

            id = R.id.imgTv;
            ImageView imgTv = ViewBindings.findChildViewById(rootView, id);
            if (imgTv == null) {
                break missingId;
            }

            // ltContainer is the root itself: findChildViewById searches only below the root, so
            // the root is taken by cast, and this field and getRoot return the same object.
            FrameLayout ltContainer = (FrameLayout) rootView;

            id = R.id.txtTvLive;
            TextView txtTvLive = ViewBindings.findChildViewById(rootView, id);
            if (txtTvLive == null) {
                break missingId;
            }

            return new ItemTvMatchAdBinding((FrameLayout) rootView, imgDisclaimer, imgTv, ltContainer,
                    txtTvLive);
        }
        // After a break, id names the first missing child, for example R.id.txtTvLive when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
