/*
 * Gives typed access to the views of one team row, which the live match-center item uses for both
 * its home and away rows. bind is the only way to obtain an instance: it looks up each required
 * child of the given row view in a fixed order and hands them to the private constructor, or
 * throws naming the first id it cannot find. Since lookups search only under the view bind
 * receives, two rows built from this layout each get their own views even though their child ids
 * match. There is no inflate method, so the row view must already exist inside a larger layout.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMatchCenterMatchLiveEndedLineBinding implements ViewBinding {
    /**
     * The row's root; it is cast to ConstraintLayout only in the final constructor call, after all
     * thirteen lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView txtCorners;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtOffTarget;

    @NonNull
    public final TextView txtOnTarget;

    @NonNull
    public final TextView txtPenaltyWin;

    @NonNull
    public final TextView txtPossession;

    @NonNull
    public final TextView txtRedCards;

    @NonNull
    public final TextView txtScore;

    /**
     * The four placeholder views are required just like the text views, so a row missing any of
     * them fails in bind the same way.
     */
    @NonNull
    public final View vCornersPlaceholder;

    @NonNull
    public final View vOffTargetPlaceholder;

    @NonNull
    public final View vOnTargetPlaceholder;

    @NonNull
    public final View vPossessionPlaceHolder;

    /**
     * Stores references only; reached solely from bind once every lookup has returned non-null.
     */
    private ItemMatchCenterMatchLiveEndedLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
            @NonNull TextView txtCorners, @NonNull TextView txtName, @NonNull TextView txtOffTarget,
            @NonNull TextView txtOnTarget, @NonNull TextView txtPenaltyWin, @NonNull TextView txtPossession,
            @NonNull TextView txtRedCards, @NonNull TextView txtScore, @NonNull View vCornersPlaceholder,
            @NonNull View vOffTargetPlaceholder, @NonNull View vOnTargetPlaceholder,
            @NonNull View vPossessionPlaceHolder) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.txtCorners = txtCorners;
        this.txtName = txtName;
        this.txtOffTarget = txtOffTarget;
        this.txtOnTarget = txtOnTarget;
        this.txtPenaltyWin = txtPenaltyWin;
        this.txtPossession = txtPossession;
        this.txtRedCards = txtRedCards;
        this.txtScore = txtScore;
        this.vCornersPlaceholder = vCornersPlaceholder;
        this.vOffTargetPlaceholder = vOffTargetPlaceholder;
        this.vOnTargetPlaceholder = vOnTargetPlaceholder;
        this.vPossessionPlaceHolder = vPossessionPlaceHolder;
    }

    /**
     * Narrows the return type to ConstraintLayout so callers need no cast to use layout-specific
     * methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the thirteen children in the order written and stops at the first missing one; for
     * example, a row lacking only txtPenaltyWin fails after five successful lookups, and the
     * message names txtPenaltyWin.
     */
    @NonNull
    public static ItemMatchCenterMatchLiveEndedLineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out keeps id at the failed view and skips the return, so control lands on the
        // throw.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.txtCorners;
            TextView txtCorners = ViewBindings.findChildViewById(rootView, id);
            if (txtCorners == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtOffTarget;
            TextView txtOffTarget = ViewBindings.findChildViewById(rootView, id);
            if (txtOffTarget == null) {
                break missingId;
            }

            id = R.id.txtOnTarget;
            TextView txtOnTarget = ViewBindings.findChildViewById(rootView, id);
            if (txtOnTarget == null) {
                break missingId;
            }

            id = R.id.txtPenaltyWin;
            TextView txtPenaltyWin = ViewBindings.findChildViewById(rootView, id);
            if (txtPenaltyWin == null) {
                break missingId;
            }

            id = R.id.txtPossession;
            TextView txtPossession = ViewBindings.findChildViewById(rootView, id);
            if (txtPossession == null) {
                break missingId;
            }

            id = R.id.txtRedCards;
            TextView txtRedCards = ViewBindings.findChildViewById(rootView, id);
            if (txtRedCards == null) {
                break missingId;
            }

            id = R.id.txtScore;
            TextView txtScore = ViewBindings.findChildViewById(rootView, id);
            if (txtScore == null) {
                break missingId;
            }

            id = R.id.vCornersPlaceholder;
            View vCornersPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vCornersPlaceholder == null) {
                break missingId;
            }

            id = R.id.vOffTargetPlaceholder;
            View vOffTargetPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vOffTargetPlaceholder == null) {
                break missingId;
            }

            id = R.id.vOnTargetPlaceholder;
            View vOnTargetPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vOnTargetPlaceholder == null) {
                break missingId;
            }

            id = R.id.vPossessionPlaceHolder;
            View vPossessionPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vPossessionPlaceHolder == null) {
                break missingId;
            }

            // A root of another type passes every lookup above and only then fails here with
            // ClassCastException rather than with the missing-view message.
            return new ItemMatchCenterMatchLiveEndedLineBinding((ConstraintLayout) rootView, imgLogo, txtCorners,
                    txtName, txtOffTarget, txtOnTarget, txtPenaltyWin, txtPossession, txtRedCards, txtScore,
                    vCornersPlaceholder, vOffTargetPlaceholder, vOnTargetPlaceholder, vPossessionPlaceHolder);
        }
        // getResourceName expands the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
