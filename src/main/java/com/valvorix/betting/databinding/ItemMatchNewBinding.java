/*
 * Gives typed access to the views of the item_match_new layout: a ConstraintLayout root and
 * twenty-one public fields. One of them, ltContainer, is the root itself rather than a child, so
 * bind casts the root for it and performs twenty id lookups for the rest. inflate builds the
 * hierarchy and hands its root to bind. bind either returns an instance in which every field is
 * non-null or throws naming the first absent id. Two fields are typed plain View, so a view of any
 * class with those ids satisfies them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMatchNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the constructor from a value that bind has
     * already null-checked.
     */
    @NonNull
    public final ImageView imgSubscribe;

    @NonNull
    public final ImageView imgTeamFirst;

    @NonNull
    public final ImageView imgTeamSecond;

    @NonNull
    public final LinearLayout llBets;

    /**
     * Holds the same object as rootView, since bind assigns it by casting the root rather than by
     * lookup, so it and getRoot() are interchangeable.
     */
    @NonNull
    public final ConstraintLayout ltContainer;

    @NonNull
    public final TextView txtBetDraw;

    @NonNull
    public final TextView txtBetTeamFirst;

    @NonNull
    public final TextView txtBetTeamSecond;

    @NonNull
    public final TextView txtLive;

    @NonNull
    public final TextView txtPenaltyFirst;

    @NonNull
    public final TextView txtPenaltySecond;

    @NonNull
    public final TextView txtRateDraw;

    @NonNull
    public final TextView txtRateTeamFirst;

    @NonNull
    public final TextView txtRateTeamSecond;

    @NonNull
    public final TextView txtScoreTeamFirst;

    @NonNull
    public final TextView txtScoreTeamSecond;

    @NonNull
    public final TextView txtTeamFirst;

    @NonNull
    public final TextView txtTeamSecond;

    @NonNull
    public final TextView txtTime;

    /**
     * Typed as View, so its lookup succeeds for a view of any class with this id; the TextView and
     * ImageView fields instead fail with ClassCastException if their id belongs to another class.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final View viClickArea;

    /**
     * Private: instances come only from bind, which passes the cast root twice, as rootView and as
     * ltContainer.
     */
    private ItemMatchNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSubscribe,
            @NonNull ImageView imgTeamFirst, @NonNull ImageView imgTeamSecond, @NonNull LinearLayout llBets,
            @NonNull ConstraintLayout ltContainer, @NonNull TextView txtBetDraw, @NonNull TextView txtBetTeamFirst,
            @NonNull TextView txtBetTeamSecond, @NonNull TextView txtLive, @NonNull TextView txtPenaltyFirst,
            @NonNull TextView txtPenaltySecond, @NonNull TextView txtRateDraw, @NonNull TextView txtRateTeamFirst,
            @NonNull TextView txtRateTeamSecond, @NonNull TextView txtScoreTeamFirst,
            @NonNull TextView txtScoreTeamSecond, @NonNull TextView txtTeamFirst, @NonNull TextView txtTeamSecond,
            @NonNull TextView txtTime, @NonNull View vDivider, @NonNull View viClickArea) {
        this.rootView = rootView;
        this.imgSubscribe = imgSubscribe;
        this.imgTeamFirst = imgTeamFirst;
        this.imgTeamSecond = imgTeamSecond;
        this.llBets = llBets;
        this.ltContainer = ltContainer;
        this.txtBetDraw = txtBetDraw;
        this.txtBetTeamFirst = txtBetTeamFirst;
        this.txtBetTeamSecond = txtBetTeamSecond;
        this.txtLive = txtLive;
        this.txtPenaltyFirst = txtPenaltyFirst;
        this.txtPenaltySecond = txtPenaltySecond;
        this.txtRateDraw = txtRateDraw;
        this.txtRateTeamFirst = txtRateTeamFirst;
        this.txtRateTeamSecond = txtRateTeamSecond;
        this.txtScoreTeamFirst = txtScoreTeamFirst;
        this.txtScoreTeamSecond = txtScoreTeamSecond;
        this.txtTeamFirst = txtTeamFirst;
        this.txtTeamSecond = txtTeamSecond;
        this.txtTime = txtTime;
        this.vDivider = vDivider;
        this.viClickArea = viClickArea;
    }

    /**
     * Covariant override returning ConstraintLayout, so callers need no cast from View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than parent, while parent
        // still shapes its layout params; bind needs that root.
        View root = inflater.inflate(R.layout.item_match_new, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it;
        // with false it may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if it throws, the root has already been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemMatchNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checks run in field-declaration order, skipping ltContainer; for example, with both
        // txtRateDraw and vDivider absent, the message names txtRateDraw because id was last set
        // to it before the break.
        missingId: {
            id = R.id.imgSubscribe;
            // findChildViewById looks only below rootView and returns null when no descendant has
            // the id.
            ImageView imgSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (imgSubscribe == null) {
                break missingId;
            }

            id = R.id.imgTeamFirst;
            ImageView imgTeamFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgTeamFirst == null) {
                break missingId;
            }

            id = R.id.imgTeamSecond;
            ImageView imgTeamSecond = ViewBindings.findChildViewById(rootView, id);
            if (imgTeamSecond == null) {
                break missingId;
            }

            id = R.id.llBets;
            LinearLayout llBets = ViewBindings.findChildViewById(rootView, id);
            if (llBets == null) {
                break missingId;
            }

            // The root itself fills ltContainer, because findChildViewById skips the root and so
            // could never return it; this cast throws ClassCastException, bypassing the
            // missing-view message, if the root is not a ConstraintLayout.
            ConstraintLayout ltContainer = (ConstraintLayout) rootView;

            id = R.id.txtBetDraw;
            TextView txtBetDraw = ViewBindings.findChildViewById(rootView, id);
            if (txtBetDraw == null) {
                break missingId;
            }

            id = R.id.txtBetTeamFirst;
            TextView txtBetTeamFirst = ViewBindings.findChildViewById(rootView, id);
            if (txtBetTeamFirst == null) {
                break missingId;
            }

            id = R.id.txtBetTeamSecond;
            TextView txtBetTeamSecond = ViewBindings.findChildViewById(rootView, id);
            if (txtBetTeamSecond == null) {
                break missingId;
            }

            id = R.id.txtLive;
            TextView txtLive = ViewBindings.findChildViewById(rootView, id);
            if (txtLive == null) {
                break missingId;
            }

            id = R.id.txtPenaltyFirst;
            TextView txtPenaltyFirst = ViewBindings.findChildViewById(rootView, id);
            if (txtPenaltyFirst == null) {
                break missingId;
            }

            id = R.id.txtPenaltySecond;
            TextView txtPenaltySecond = ViewBindings.findChildViewById(rootView, id);
            if (txtPenaltySecond == null) {
                break missingId;
            }

            id = R.id.txtRateDraw;
            TextView txtRateDraw = ViewBindings.findChildViewById(rootView, id);
            if (txtRateDraw == null) {
                break missingId;
            }

            id = R.id.txtRateTeamFirst;
            TextView txtRateTeamFirst = ViewBindings.findChildViewById(rootView, id);
            if (txtRateTeamFirst == null) {
                break missingId;
            }

            id = R.id.txtRateTeamSecond;
            TextView txtRateTeamSecond = ViewBindings.findChildViewById(rootView, id);
            if (txtRateTeamSecond == null) {
                break missingId;
            }

            id = R.id.txtScoreTeamFirst;
            TextView txtScoreTeamFirst = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreTeamFirst == null) {
                break missingId;
            }

            id = R.id.txtScoreTeamSecond;
            TextView txtScoreTeamSecond = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreTeamSecond == null) {
                break missingId;
            }

            id = R.id.txtTeamFirst;
            TextView txtTeamFirst = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamFirst == null) {
                break missingId;
            }

            id = R.id.txtTeamSecond;
            TextView txtTeamSecond = ViewBindings.findChildViewById(rootView, id);
            if (txtTeamSecond == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.viClickArea;
            // viClickArea is checked last, so it is named only when every earlier view was found.
            View viClickArea = ViewBindings.findChildViewById(rootView, id);
            if (viClickArea == null) {
                break missingId;
            }

            // All twenty lookups passed; rootView is cast again, yielding the same object as
            // ltContainer.
            return new ItemMatchNewBinding((ConstraintLayout) rootView, imgSubscribe, imgTeamFirst, imgTeamSecond,
                    llBets, ltContainer, txtBetDraw, txtBetTeamFirst, txtBetTeamSecond, txtLive, txtPenaltyFirst,
                    txtPenaltySecond, txtRateDraw, txtRateTeamFirst, txtRateTeamSecond, txtScoreTeamFirst,
                    txtScoreTeamSecond, txtTeamFirst, txtTeamSecond, txtTime, vDivider, viClickArea);
        }
        // id holds the first absent view's id; getResourceName formats it as package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every absent view is reported with this NullPointerException; the message text, not the
        // type, identifies which view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
