/*
 * Gives typed access to the views of a sheet layout whose root is a NestedScrollView, holding an
 * EditText, a SeekBar, labels, icons and nested containers. Its only entry point is bind, which
 * takes the root of a tree inflated elsewhere. bind casts the root first, then looks up each
 * required child by id in a fixed order. It builds the binding only if every lookup succeeds, and
 * otherwise throws with the resource name of the first id that was not found.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.BettyTextView;

/**
 * Implements ViewBinding; the private constructor leaves bind as the only way to get an instance.
 */
public final class ItemBottomSheetMakeBetBinding implements ViewBinding {
    /**
     * Same object as bottomsheet; getRoot exposes it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The root itself, filled by a cast in bind rather than by a lookup.
     */
    @NonNull
    public final NestedScrollView bottomsheet;

    @NonNull
    public final ConstraintLayout clCompetition;

    /**
     * Typed as EditText, so callers can read and set its text directly; bind requires the view
     * with this id to be an EditText or a subclass of it.
     */
    @NonNull
    public final EditText etBetValue;

    @NonNull
    public final ImageView imgComment;

    @NonNull
    public final ImageView ivCompetitionWarning;

    @NonNull
    public final ImageView ivWarningArrow;

    @NonNull
    public final LinearLayout llAdiitional;

    /**
     * Declared as ConstraintLayout, and the lookup casts to that type, so the layout must use a
     * ConstraintLayout or a subclass for this id.
     */
    @NonNull
    public final ConstraintLayout llBetComment;

    @NonNull
    public final LinearLayout llBetCommentTour;

    @NonNull
    public final LinearLayout ltBetWin;

    @NonNull
    public final ConstraintLayout ltContainer;

    @NonNull
    public final LinearLayout ltEditBetValue;

    /**
     * Typed as SeekBar, so callers can read and set its progress; a view of another class with
     * this id fails the cast in bind.
     */
    @NonNull
    public final SeekBar seekBet;

    @NonNull
    public final LinearLayout seekLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView txtBet;

    @NonNull
    public final TextView txtBetInfo;

    /**
     * An app-defined class; bind needs this id on a BettyTextView or a subclass, so a plain
     * TextView with this id fails the cast.
     */
    @NonNull
    public final BettyTextView txtBetWin;

    @NonNull
    public final TextView txtComment;

    @NonNull
    public final TextView txtCompetitionWarning;

    @NonNull
    public final TextView txtMakeBet;

    @NonNull
    public final TextView txtMaxBet;

    @NonNull
    public final TextView txtMinBet;

    /**
     * Stores each reference as given, with no checks; every argument's presence is guaranteed only
     * by the lookups in bind.
     */
    private ItemBottomSheetMakeBetBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView bottomsheet, @NonNull ConstraintLayout clCompetition,
            @NonNull EditText etBetValue, @NonNull ImageView imgComment,
            @NonNull ImageView ivCompetitionWarning, @NonNull ImageView ivWarningArrow,
            @NonNull LinearLayout llAdiitional, @NonNull ConstraintLayout llBetComment,
            @NonNull LinearLayout llBetCommentTour, @NonNull LinearLayout ltBetWin,
            @NonNull ConstraintLayout ltContainer, @NonNull LinearLayout ltEditBetValue,
            @NonNull SeekBar seekBet, @NonNull LinearLayout seekLayout, @NonNull TextView textView,
            @NonNull TextView txtBet, @NonNull TextView txtBetInfo,
            @NonNull BettyTextView txtBetWin, @NonNull TextView txtComment,
            @NonNull TextView txtCompetitionWarning, @NonNull TextView txtMakeBet,
            @NonNull TextView txtMaxBet, @NonNull TextView txtMinBet) {
        this.rootView = rootView;
        this.bottomsheet = bottomsheet;
        this.clCompetition = clCompetition;
        this.etBetValue = etBetValue;
        this.imgComment = imgComment;
        this.ivCompetitionWarning = ivCompetitionWarning;
        this.ivWarningArrow = ivWarningArrow;
        this.llAdiitional = llAdiitional;
        this.llBetComment = llBetComment;
        this.llBetCommentTour = llBetCommentTour;
        this.ltBetWin = ltBetWin;
        this.ltContainer = ltContainer;
        this.ltEditBetValue = ltEditBetValue;
        this.seekBet = seekBet;
        this.seekLayout = seekLayout;
        this.textView = textView;
        this.txtBet = txtBet;
        this.txtBetInfo = txtBetInfo;
        this.txtBetWin = txtBetWin;
        this.txtComment = txtComment;
        this.txtCompetitionWarning = txtCompetitionWarning;
        this.txtMakeBet = txtMakeBet;
        this.txtMaxBet = txtMaxBet;
        this.txtMinBet = txtMinBet;
    }

    /**
     * Narrows ViewBinding's View return to NestedScrollView, so callers can use scrolling methods
     * on the root without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Expects the root of a tree built from the matching layout. It gives the first missing view's
     * id in the thrown message.
     */
    @NonNull
    public static ItemBottomSheetMakeBetBinding bind(@NonNull View rootView) {
        // This cast comes before the labeled block and sets no id. A root of another class
        // therefore fails with ClassCastException before any child is checked, and the missing-id
        // path never sees it.
        NestedScrollView bottomsheet = (NestedScrollView)rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // The block ends either by returning the finished binding or by a break with id holding
        // the id that was just looked up.
        missingId: {
            id = R.id.clCompetition;
            // The generic lookup casts to the local's type at this assignment, so a view with this
            // id of another class throws ClassCastException rather than breaking out.
            ConstraintLayout clCompetition = ViewBindings.findChildViewById(rootView, id);
            if (clCompetition == null) {
                break missingId;
            }

            id = R.id.etBetValue;
            EditText etBetValue = ViewBindings.findChildViewById(rootView, id);
            if (etBetValue == null) {
                break missingId;
            }

            id = R.id.imgComment;
            ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
            if (imgComment == null) {
                break missingId;
            }

            id = R.id.ivCompetitionWarning;
            ImageView ivCompetitionWarning = ViewBindings.findChildViewById(rootView, id);
            if (ivCompetitionWarning == null) {
                break missingId;
            }

            id = R.id.ivWarningArrow;
            ImageView ivWarningArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivWarningArrow == null) {
                break missingId;
            }

            id = R.id.llAdiitional;
            LinearLayout llAdiitional = ViewBindings.findChildViewById(rootView, id);
            if (llAdiitional == null) {
                break missingId;
            }

            id = R.id.llBetComment;
            ConstraintLayout llBetComment = ViewBindings.findChildViewById(rootView, id);
            if (llBetComment == null) {
                break missingId;
            }

            id = R.id.llBetCommentTour;
            LinearLayout llBetCommentTour = ViewBindings.findChildViewById(rootView, id);
            if (llBetCommentTour == null) {
                break missingId;
            }

            id = R.id.ltBetWin;
            LinearLayout ltBetWin = ViewBindings.findChildViewById(rootView, id);
            if (ltBetWin == null) {
                break missingId;
            }

            id = R.id.ltContainer;
            ConstraintLayout ltContainer = ViewBindings.findChildViewById(rootView, id);
            if (ltContainer == null) {
                break missingId;
            }

            id = R.id.ltEditBetValue;
            LinearLayout ltEditBetValue = ViewBindings.findChildViewById(rootView, id);
            if (ltEditBetValue == null) {
                break missingId;
            }

            id = R.id.seekBet;
            // The lookup order matches the field order, so the reported id is always the earliest
            // missing one in that order, even if several are absent.
            SeekBar seekBet = ViewBindings.findChildViewById(rootView, id);
            if (seekBet == null) {
                break missingId;
            }

            id = R.id.seekLayout;
            LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.txtBet;
            TextView txtBet = ViewBindings.findChildViewById(rootView, id);
            if (txtBet == null) {
                break missingId;
            }

            id = R.id.txtBetInfo;
            TextView txtBetInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtBetInfo == null) {
                break missingId;
            }

            id = R.id.txtBetWin;
            BettyTextView txtBetWin = ViewBindings.findChildViewById(rootView, id);
            if (txtBetWin == null) {
                break missingId;
            }

            id = R.id.txtComment;
            TextView txtComment = ViewBindings.findChildViewById(rootView, id);
            if (txtComment == null) {
                break missingId;
            }

            id = R.id.txtCompetitionWarning;
            TextView txtCompetitionWarning = ViewBindings.findChildViewById(rootView, id);
            if (txtCompetitionWarning == null) {
                break missingId;
            }

            id = R.id.txtMakeBet;
            TextView txtMakeBet = ViewBindings.findChildViewById(rootView, id);
            if (txtMakeBet == null) {
                break missingId;
            }

            id = R.id.txtMaxBet;
            TextView txtMaxBet = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxBet == null) {
                break missingId;
            }

            id = R.id.txtMinBet;
            TextView txtMinBet = ViewBindings.findChildViewById(rootView, id);
            if (txtMinBet == null) {
                break missingId;
            }

            // Arguments are positional and many share a type, such as the TextViews. Swapping two
            // of them would still compile but bind the wrong views. rootView is cast again here,
            // so rootView and bottomsheet are the same object.
            return new ItemBottomSheetMakeBetBinding((NestedScrollView) rootView, bottomsheet,
                    clCompetition, etBetValue, imgComment, ivCompetitionWarning, ivWarningArrow,
                    llAdiitional, llBetComment, llBetCommentTour, ltBetWin, ltContainer,
                    ltEditBetValue, seekBet, seekLayout, textView, txtBet, txtBetInfo, txtBetWin,
                    txtComment, txtCompetitionWarning, txtMakeBet, txtMaxBet, txtMinBet);
        }
        // Example: with llBetComment absent, the lookups from clCompetition through llAdiitional
        // succeed, id becomes R.id.llBetComment, the break skips every later lookup, and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so a layout that does not match these ids surfaces at
        // the caller of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
