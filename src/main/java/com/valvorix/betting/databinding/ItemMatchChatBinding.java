/*
 * Gives typed access to the views of the item_match_chat layout: a ConstraintLayout root with nine
 * children held in final public fields. inflate builds the hierarchy and passes its root to bind,
 * and callers that already hold a root call bind directly. bind looks up each child by id in a
 * fixed order. It constructs an instance only when all nine are found, and otherwise throws naming
 * the first absent id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class ItemMatchChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView awayTeamLogo;

    @NonNull
    public final MaterialCardView cvMatchScore;

    @NonNull
    public final MaterialCardView homeTeamLogo;

    @NonNull
    public final ImageView imgAwayTeam;

    @NonNull
    public final ImageView imgHomeTeam;

    @NonNull
    public final TextView txtChatName;

    @NonNull
    public final TextView txtLive;

    @NonNull
    public final TextView txtMatchInfo;

    @NonNull
    public final TextView txtMatchScore;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; nothing is validated here.
     */
    private ItemMatchChatBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView awayTeamLogo,
            @NonNull MaterialCardView cvMatchScore, @NonNull MaterialCardView homeTeamLogo,
            @NonNull ImageView imgAwayTeam, @NonNull ImageView imgHomeTeam, @NonNull TextView txtChatName,
            @NonNull TextView txtLive, @NonNull TextView txtMatchInfo, @NonNull TextView txtMatchScore) {
        this.rootView = rootView;
        this.awayTeamLogo = awayTeamLogo;
        this.cvMatchScore = cvMatchScore;
        this.homeTeamLogo = homeTeamLogo;
        this.imgAwayTeam = imgAwayTeam;
        this.imgHomeTeam = imgHomeTeam;
        this.txtChatName = txtChatName;
        this.txtLive = txtLive;
        this.txtMatchInfo = txtMatchInfo;
        this.txtMatchScore = txtMatchScore;
    }

    /**
     * Narrows the ViewBinding return type so callers get the ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent, while
        // parent still supplies the layout params; passing true would hand bind the parent instead
        // of this layout's root.
        View root = inflater.inflate(R.layout.item_match_chat, parent, false);
        // parent is dereferenced only on this branch, so it may be null when attachToParent is
        // false but must be non-null when it is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchChatBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup and the break leaves it unchanged, so the throw below
        // reports exactly the failing id; if txtLive and txtMatchInfo were both absent, txtLive is
        // named because it is checked first.
        missingId: {
            id = R.id.awayTeamLogo;
            // findChildViewById searches below rootView, not rootView itself, and yields null
            // rather than throwing when no view carries the id.
            MaterialCardView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (awayTeamLogo == null) {
                break missingId;
            }

            id = R.id.cvMatchScore;
            MaterialCardView cvMatchScore = ViewBindings.findChildViewById(rootView, id);
            if (cvMatchScore == null) {
                break missingId;
            }

            id = R.id.homeTeamLogo;
            MaterialCardView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (homeTeamLogo == null) {
                break missingId;
            }

            id = R.id.imgAwayTeam;
            ImageView imgAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (imgAwayTeam == null) {
                break missingId;
            }

            id = R.id.imgHomeTeam;
            ImageView imgHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (imgHomeTeam == null) {
                break missingId;
            }

            id = R.id.txtChatName;
            TextView txtChatName = ViewBindings.findChildViewById(rootView, id);
            if (txtChatName == null) {
                break missingId;
            }

            id = R.id.txtLive;
            TextView txtLive = ViewBindings.findChildViewById(rootView, id);
            if (txtLive == null) {
                break missingId;
            }

            id = R.id.txtMatchInfo;
            TextView txtMatchInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtMatchInfo == null) {
                break missingId;
            }

            id = R.id.txtMatchScore;
            TextView txtMatchScore = ViewBindings.findChildViewById(rootView, id);
            if (txtMatchScore == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemMatchChatBinding((ConstraintLayout) rootView, awayTeamLogo, cvMatchScore, homeTeamLogo,
                    imgAwayTeam, imgHomeTeam, txtChatName, txtLive, txtMatchInfo, txtMatchScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
