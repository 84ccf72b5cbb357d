/*
 * Binds a single review card: a CardView root holding an inner ConstraintLayout, an avatar image,
 * a StarsView, seven text views, a FormView, three plain views and an unlock image. inflate
 * creates the layout and calls bind. bind resolves all sixteen children by ID through one nested
 * chain. Each step runs only if the previous child was found, and the first miss ends the chain
 * with an exception naming that ID. Callers get every child as a public final field and the card
 * through getRoot().
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;
import com.valvorix.betting.ui.FormView;

public final class ItemBookReviewBinding implements ViewBinding {
    public final ImageView imgAvatar;
    /**
     * A child container found by ID, distinct from the CardView root.
     */
    public final ConstraintLayout ltContainer;
    private final CardView rootView;
    public final StarsView svStarsScore;
    public final TextView txtComplaint;
    public final TextView txtName;
    public final TextView txtReply;
    public final TextView txtReview;
    public final TextView txtReviewRating;
    public final TextView txtRoi;
    public final TextView txtTime;
    public final TextView txtWinRate;
    public final FormView vBetResults;
    /**
     * vDivider1, vDivider2 and vRatingLine are typed as plain View, so any view class in the
     * layout satisfies them.
     */
    public final View vDivider1;
    public final View vDivider2;
    public final View vRatingLine;
    public final ImageView vUnlock;

    /**
     * Private and called only from bind once all sixteen lookups succeed. The argument order must
     * match bind's call exactly, because several neighbouring parameters share the TextView or
     * View type and a swap would still compile.
     */
    private ItemBookReviewBinding(CardView rootView, ImageView imgAvatar, ConstraintLayout ltContainer, StarsView svStarsScore, TextView txtComplaint, TextView txtName, TextView txtReply, TextView txtReview, TextView txtReviewRating, TextView txtRoi, TextView txtTime, TextView txtWinRate, FormView vBetResults, View vDivider1, View vDivider2, View vRatingLine, ImageView vUnlock) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.ltContainer = ltContainer;
        this.svStarsScore = svStarsScore;
        this.txtComplaint = txtComplaint;
        this.txtName = txtName;
        this.txtReply = txtReply;
        this.txtReview = txtReview;
        this.txtReviewRating = txtReviewRating;
        this.txtRoi = txtRoi;
        this.txtTime = txtTime;
        this.txtWinRate = txtWinRate;
        this.vBetResults = vBetResults;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vRatingLine = vRatingLine;
        this.vUnlock = vUnlock;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemBookReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; the view joins
        // parent through addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_book_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookReviewBinding bind(View rootView) {
        // The chain checks avatar, container, stars, complaint, name, reply, review, rating, ROI,
        // time, win rate, bet results, the dividers, the rating line and unlock, in that order.
        // For example, if txtReply and vUnlock are both missing, id is R.id.txtReply when the
        // chain stops, so only txtReply is reported.
        int id = R.id.imgAvatar;
        ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
        if (imgAvatar != null) {
            id = R.id.ltContainer;
            ConstraintLayout ltContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ltContainer);
            if (ltContainer != null) {
                id = R.id.svStarsScore;
                StarsView svStarsScore = (StarsView) ViewBindings.findChildViewById(rootView, R.id.svStarsScore);
                if (svStarsScore != null) {
                    id = R.id.txtComplaint;
                    TextView txtComplaint = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtComplaint);
                    if (txtComplaint != null) {
                        id = R.id.txtName;
                        TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtName);
                        if (txtName != null) {
                            id = R.id.txtReply;
                            TextView txtReply = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtReply);
                            if (txtReply != null) {
                                id = R.id.txtReview;
                                TextView txtReview = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtReview);
                                if (txtReview != null) {
                                    id = R.id.txtReviewRating;
                                    TextView txtReviewRating = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtReviewRating);
                                    if (txtReviewRating != null) {
                                        id = R.id.txtRoi;
                                        TextView txtRoi = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRoi);
                                        if (txtRoi != null) {
                                            id = R.id.txtTime;
                                            TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTime);
                                            if (txtTime != null) {
                                                id = R.id.txtWinRate;
                                                TextView txtWinRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWinRate);
                                                if (txtWinRate != null) {
                                                    id = R.id.vBetResults;
                                                    FormView vBetResults = (FormView) ViewBindings.findChildViewById(rootView, R.id.vBetResults);
                                                    if (vBetResults != null) {
                                                        id = R.id.vDivider1;
                                                        // Plain View results need no cast, so for these
                                                        // three views only their presence is checked, not
                                                        // their class.
                                                        View vDivider1 = ViewBindings.findChildViewById(rootView, R.id.vDivider1);
                                                        if (vDivider1 != null) {
                                                            id = R.id.vDivider2;
                                                            View vDivider2 = ViewBindings.findChildViewById(rootView, R.id.vDivider2);
                                                            if (vDivider2 != null) {
                                                                id = R.id.vRatingLine;
                                                                View vRatingLine = ViewBindings.findChildViewById(rootView, R.id.vRatingLine);
                                                                if (vRatingLine != null) {
                                                                    id = R.id.vUnlock;
                                                                    ImageView vUnlock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vUnlock);
                                                                    if (vUnlock != null) {
                                                                        // The CardView cast of the root happens only here,
                                                                        // after every child has been found.
                                                                        return new ItemBookReviewBinding((CardView) rootView, imgAvatar, ltContainer, svStarsScore, txtComplaint, txtName, txtReply, txtReview, txtReviewRating, txtRoi, txtTime, txtWinRate, vBetResults, vDivider1, vDivider2, vRatingLine, vUnlock);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; id still holds the first missing ID, and getResourceName
        // turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
