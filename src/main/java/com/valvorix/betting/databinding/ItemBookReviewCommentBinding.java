/*
 * Binds a review comment card: a CardView root holding an inner ConstraintLayout, an avatar image,
 * eight text views, a FormView, two plain divider views and an unlock image. inflate creates the
 * layout and calls bind. bind resolves the fifteen children through a nested chain of lookups and
 * builds the binding only when all are present. Otherwise it throws on the first one missing.
 * Compared with the review card, this layout adds the comment and parent-comment text views and
 * has no stars view or rating line.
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
import com.valvorix.betting.ui.FormView;

public final class ItemBookReviewCommentBinding implements ViewBinding {
    public final ImageView imgAvatar;
    /**
     * An inner container located by ID, separate from the CardView root.
     */
    public final ConstraintLayout ltContainer;
    private final CardView rootView;
    public final TextView txtComment;
    public final TextView txtComplaint;
    public final TextView txtName;
    /**
     * txtParentComment and txtParentCommentTitle are required like every other child; bind throws
     * if either is absent from the layout.
     */
    public final TextView txtParentComment;
    public final TextView txtParentCommentTitle;
    public final TextView txtReply;
    public final TextView txtRoi;
    public final TextView txtTime;
    public final TextView txtWinRate;
    public final FormView vBetResults;
    public final View vDivider1;
    public final View vDivider2;
    public final ImageView vUnlock;

    /**
     * Only bind constructs this. With eleven TextView or View parameters of the same types, the
     * argument order in bind must line up with the fields here, or views would be silently
     * mislabeled.
     */
    private ItemBookReviewCommentBinding(CardView rootView, ImageView imgAvatar, ConstraintLayout ltContainer, TextView txtComment, TextView txtComplaint, TextView txtName, TextView txtParentComment, TextView txtParentCommentTitle, TextView txtReply, TextView txtRoi, TextView txtTime, TextView txtWinRate, FormView vBetResults, View vDivider1, View vDivider2, ImageView vUnlock) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.ltContainer = ltContainer;
        this.txtComment = txtComment;
        this.txtComplaint = txtComplaint;
        this.txtName = txtName;
        this.txtParentComment = txtParentComment;
        this.txtParentCommentTitle = txtParentCommentTitle;
        this.txtReply = txtReply;
        this.txtRoi = txtRoi;
        this.txtTime = txtTime;
        this.txtWinRate = txtWinRate;
        this.vBetResults = vBetResults;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vUnlock = vUnlock;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static ItemBookReviewCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created detached from parent, then added only on request; callers passing true must
        // supply a non-null parent.
        View root = inflater.inflate(R.layout.item_book_review_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookReviewCommentBinding bind(View rootView) {
        // Order of checks: avatar, container, comment, complaint, name, parent comment, parent
        // title, reply, ROI, time, win rate, bet results, both dividers, unlock. If, for instance,
        // only txtParentCommentTitle is missing, the first seven lookups pass and id holds
        // R.id.txtParentCommentTitle when the chain stops.
        int id = R.id.imgAvatar;
        ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
        if (imgAvatar != null) {
            id = R.id.ltContainer;
            ConstraintLayout ltContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ltContainer);
            if (ltContainer != null) {
                id = R.id.txtComment;
                TextView txtComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtComment);
                if (txtComment != null) {
                    id = R.id.txtComplaint;
                    TextView txtComplaint = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtComplaint);
                    if (txtComplaint != null) {
                        id = R.id.txtName;
                        TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtName);
                        if (txtName != null) {
                            id = R.id.txtParentComment;
                            TextView txtParentComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtParentComment);
                            if (txtParentComment != null) {
                                id = R.id.txtParentCommentTitle;
                                TextView txtParentCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtParentCommentTitle);
                                if (txtParentCommentTitle != null) {
                                    id = R.id.txtReply;
                                    TextView txtReply = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtReply);
                                    if (txtReply != null) {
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
                                                        // The dividers are plain View results and are
                                                        // checked only for presence, not type.
                                                        View vDivider1 = ViewBindings.findChildViewById(rootView, R.id.vDivider1);
                                                        if (vDivider1 != null) {
                                                            id = R.id.vDivider2;
                                                            View vDivider2 = ViewBindings.findChildViewById(rootView, R.id.vDivider2);
                                                            if (vDivider2 != null) {
                                                                id = R.id.vUnlock;
                                                                ImageView vUnlock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vUnlock);
                                                                if (vUnlock != null) {
                                                                    // The root is cast to CardView only at this point,
                                                                    // after all fifteen lookups succeed.
                                                                    return new ItemBookReviewCommentBinding((CardView) rootView, imgAvatar, ltContainer, txtComment, txtComplaint, txtName, txtParentComment, txtParentCommentTitle, txtReply, txtRoi, txtTime, txtWinRate, vBetResults, vDivider1, vDivider2, vUnlock);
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
        // Reports the first missing child by resource name, since id is updated before each
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
