/*
 * Gives typed access to the views of a rating card whose root is a CardView, so callers can reach
 * its images, text views, click areas and visibility group without their own lookups. inflate
 * builds the view tree from R.layout.item_books_rating_without_bonus and hands the root to bind.
 * bind looks up each required child by id in a fixed order. It builds the binding only when every
 * lookup succeeds; otherwise it throws with the resource name of the first id it could not find.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

/**
 * Implements ViewBinding, so generic code can take any binding and call getRoot on it. The
 * constructor is private, so instances come only from inflate or bind.
 */
public final class ItemBooksRatingWithoutBonusBinding implements ViewBinding {
    /**
     * Same object as ltRootContainer; getRoot exposes it typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * A ConstraintLayout Group does not draw anything itself, but setting its visibility applies
     * to every view it references, so it is bound like any other view.
     */
    @NonNull
    public final Group gpPartner;

    @NonNull
    public final ImageView imgBiPartner;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ConstraintLayout ltContentContainer;

    /**
     * This is the layout root itself, not a child; bind fills it by casting the root rather than
     * by a lookup.
     */
    @NonNull
    public final CardView ltRootContainer;

    /**
     * A custom view class from the app; bind requires the view with this id to be a StarsView or a
     * subclass of it.
     */
    @NonNull
    public final StarsView svRating;

    @NonNull
    public final TextView txtBiPartner;

    @NonNull
    public final TextView txtOpenSite;

    @NonNull
    public final TextView txtOverview;

    @NonNull
    public final TextView txtPosition;

    @NonNull
    public final TextView txtRating;

    @NonNull
    public final TextView txtReviews;

    @NonNull
    public final TextView txtReviewsCount;

    /**
     * The three plain View fields are typed only as View, so bind checks only that they are
     * present, not what class they are.
     */
    @NonNull
    public final View vGradesClickArea;

    @NonNull
    public final View vOpenSiteBg;

    @NonNull
    public final View vReviewsClickArea;

    /**
     * Stores the references exactly as bind passes them, with no checks of its own, so each
     * argument being non-null rests on bind having found it.
     */
    private ItemBooksRatingWithoutBonusBinding(@NonNull CardView rootView,
            @NonNull Group gpPartner, @NonNull ImageView imgBiPartner,
            @NonNull ImageView imgLogo, @NonNull ConstraintLayout ltContentContainer,
            @NonNull CardView ltRootContainer, @NonNull StarsView svRating,
            @NonNull TextView txtBiPartner, @NonNull TextView txtOpenSite,
            @NonNull TextView txtOverview, @NonNull TextView txtPosition,
            @NonNull TextView txtRating, @NonNull TextView txtReviews,
            @NonNull TextView txtReviewsCount, @NonNull View vGradesClickArea,
            @NonNull View vOpenSiteBg, @NonNull View vReviewsClickArea) {
        this.rootView = rootView;
        this.gpPartner = gpPartner;
        this.imgBiPartner = imgBiPartner;
        this.imgLogo = imgLogo;
        this.ltContentContainer = ltContentContainer;
        this.ltRootContainer = ltRootContainer;
        this.svRating = svRating;
        this.txtBiPartner = txtBiPartner;
        this.txtOpenSite = txtOpenSite;
        this.txtOverview = txtOverview;
        this.txtPosition = txtPosition;
        this.txtRating = txtRating;
        this.txtReviews = txtReviews;
        this.txtReviewsCount = txtReviewsCount;
        this.vGradesClickArea = vGradesClickArea;
        this.vOpenSiteBg = vOpenSiteBg;
        this.vReviewsClickArea = vReviewsClickArea;
    }

    /**
     * The return type narrows ViewBinding's View to CardView, so callers get card methods without
     * a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent is passed to the inflater but with attachToRoot false. That way the layout root gets
     * LayoutParams generated from parent, and the inflater returns that root instead of parent.
     * bind needs the root, so attaching is then done by hand with addView when attachToParent is
     * true.
     */
    @NonNull
    public static ItemBooksRatingWithoutBonusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_books_rating_without_bonus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, such as a recycled item view. id is set
     * before each lookup, so when a lookup returns null, the labeled break leaves the block with
     * id still naming that view, and the code after the block reports it.
     */
    @NonNull
    public static ItemBooksRatingWithoutBonusBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.gpPartner;
            // findChildViewById is generic, so its result is cast to the local's declared type at
            // this assignment; a view with this id but of another class throws ClassCastException
            // here, not the missing-view error.
            Group gpPartner = ViewBindings.findChildViewById(rootView, id);
            if (gpPartner == null) {
                break missingId;
            }

            id = R.id.imgBiPartner;
            ImageView imgBiPartner = ViewBindings.findChildViewById(rootView, id);
            if (imgBiPartner == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ltContentContainer;
            ConstraintLayout ltContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (ltContentContainer == null) {
                break missingId;
            }

            // No lookup and no id assignment here, because the root is this view. A root that is
            // not a CardView fails with ClassCastException rather than with the missing-id
            // message.
            CardView ltRootContainer = (CardView) rootView;

            id = R.id.svRating;
            // Succeeds only if the layout gives this id to a StarsView; a view of any other class
            // fails the cast at the assignment.
            StarsView svRating = ViewBindings.findChildViewById(rootView, id);
            if (svRating == null) {
                break missingId;
            }

            id = R.id.txtBiPartner;
            TextView txtBiPartner = ViewBindings.findChildViewById(rootView, id);
            if (txtBiPartner == null) {
                break missingId;
            }

            id = R.id.txtOpenSite;
            TextView txtOpenSite = ViewBindings.findChildViewById(rootView, id);
            if (txtOpenSite == null) {
                break missingId;
            }

            id = R.id.txtOverview;
            TextView txtOverview = ViewBindings.findChildViewById(rootView, id);
            if (txtOverview == null) {
                break missingId;
            }

            id = R.id.txtPosition;
            TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
            if (txtPosition == null) {
                break missingId;
            }

            id = R.id.txtRating;
            TextView txtRating = ViewBindings.findChildViewById(rootView, id);
            if (txtRating == null) {
                break missingId;
            }

            id = R.id.txtReviews;
            TextView txtReviews = ViewBindings.findChildViewById(rootView, id);
            if (txtReviews == null) {
                break missingId;
            }

            id = R.id.txtReviewsCount;
            TextView txtReviewsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtReviewsCount == null) {
                break missingId;
            }

            id = R.id.vGradesClickArea;
            View vGradesClickArea = ViewBindings.findChildViewById(rootView, id);
            if (vGradesClickArea == null) {
                break missingId;
            }

            id = R.id.vOpenSiteBg;
            View vOpenSiteBg = ViewBindings.findChildViewById(rootView, id);
            if (vOpenSiteBg == null) {
                break missingId;
            }

            id = R.id.vReviewsClickArea;
            View vReviewsClickArea = ViewBindings.findChildViewById(rootView, id);
            if (vReviewsClickArea == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again for the first
            // argument, so rootView and ltRootContainer end up as the same object.
            return new ItemBooksRatingWithoutBonusBinding((CardView) rootView, gpPartner,
                    imgBiPartner, imgLogo, ltContentContainer, ltRootContainer, svRating,
                    txtBiPartner, txtOpenSite, txtOverview, txtPosition, txtRating, txtReviews,
                    txtReviewsCount, vGradesClickArea, vOpenSiteBg, vReviewsClickArea);
        }
        // Example: if txtRating is absent, id still holds R.id.txtRating, getResourceName returns
        // its full name in package:type/entry form ending in id/txtRating, and the lookups after
        // it never run.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so the failure propagates out of bind, and out of inflate, to their caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
