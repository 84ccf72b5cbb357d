/*
 * Gives typed access to the views of the item_match_list layout, whose root is a MaterialCardView
 * holding eight children: two ImageViews, a LinearLayout and five TextViews. inflate creates the
 * hierarchy and defers to bind, which resolves every child by id. bind either returns a fully
 * populated instance or throws for the first child it cannot find. All fields are final, so an
 * instance stays tied to the hierarchy it was bound to.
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

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemMatchListBinding implements ViewBinding {
    /**
     * Kept as a MaterialCardView so getRoot can return that type to callers.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView imgTeamAway;

    @NonNull
    public final ImageView imgTeamHome;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView txtScoreTeamAway;

    @NonNull
    public final TextView txtScoreTeamHome;

    @NonNull
    public final TextView txtTeamAway;

    @NonNull
    public final TextView txtTeamHome;

    @NonNull
    public final TextView txtTime;

    private ItemMatchListBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgTeamAway,
            @NonNull ImageView imgTeamHome, @NonNull LinearLayout llContainer, @NonNull TextView txtScoreTeamAway,
            @NonNull TextView txtScoreTeamHome, @NonNull TextView txtTeamAway, @NonNull TextView txtTeamHome,
            @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.imgTeamAway = imgTeamAway;
        this.imgTeamHome = imgTeamHome;
        this.llContainer = llContainer;
        this.txtScoreTeamAway = txtScoreTeamAway;
        this.txtScoreTeamHome = txtScoreTeamHome;
        this.txtTeamAway = txtTeamAway;
        this.txtTeamHome = txtTeamHome;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params without being attached to, so inflate returns the card
        // root that bind expects rather than parent.
        View root = inflater.inflate(R.layout.item_match_list, parent, false);
        // Requires a non-null parent on this branch; addView places the root after parent's
        // existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run from imgTeamAway through txtTime in this order, and the first null ends the
        // block with id still naming that view.
        missingId: {
            id = R.id.imgTeamAway;
            ImageView imgTeamAway = ViewBindings.findChildViewById(rootView, id);
            if (imgTeamAway == null) {
                break missingId;
            }

            id = R.id.imgTeamHome;
            ImageView imgTeamHome = ViewBindings.findChildViewById(rootView, id);
            if (imgTeamHome == null) {
                break missingId;
            }

            id = R.id.llContainer;
            // The generic lookup is cast at assignment, so a view with this id that is not a
            // LinearLayout throws ClassCastException instead of taking the missing-view path.
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.txtScoreTeamAway;
            TextView txtScoreTeamAway = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreTeamAway == null) {
                break missingId;
            }

            id = R.id.txtScoreTeamHome;
            TextView txtScoreTeamHome = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreTeamHome == null) {
                break missingId;
            }

            id = R.id.txtTeamAway;
            TextView txtTeamAway = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamAway == null) {
                break missingId;
            }

            id = R.id.txtTeamHome;
            TextView txtTeamHome = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamHome == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a MaterialCardView.
            return new ItemMatchListBinding((MaterialCardView) rootView, imgTeamAway, imgTeamHome, llContainer,
                    txtScoreTeamAway, txtScoreTeamHome, txtTeamAway, txtTeamHome, txtTime);
        }
        // Only a break reaches here; getResourceName turns the stored id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
