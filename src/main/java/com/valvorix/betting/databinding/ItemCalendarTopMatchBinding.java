/*
 * Gives typed access to a card layout whose root is a CardView holding image views, text views and
 * one included sub-layout. inflate builds the tree from R.layout.item_calendar_top_match and
 * passes the root to bind. bind resolves each child by id in a fixed order. The included
 * sub-layout's root is handed to LayoutTeaserMatchBetsBinding.bind, so callers reach its contents
 * through a nested binding object. The first missing id stops binding and is named in the thrown
 * exception.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemCalendarTopMatchBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The layout root itself, filled in bind by a cast, not a lookup.
     */
    @NonNull
    public final CardView cvRoot;

    @NonNull
    public final ImageView imgTeamAway;

    @NonNull
    public final ImageView imgTeamHome;

    /**
     * A nested binding rather than a view; the views inside the included layout are reached
     * through its own fields.
     */
    @NonNull
    public final LayoutTeaserMatchBetsBinding incBets;

    @NonNull
    public final TextView txtAwayTeam;

    @NonNull
    public final TextView txtBeforeTimeCountdown;

    @NonNull
    public final TextView txtHomeTeam;

    @NonNull
    public final TextView txtTimeLabel;

    /**
     * Stores references as given, with no checks.
     */
    private ItemCalendarTopMatchBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
            @NonNull ImageView imgTeamAway, @NonNull ImageView imgTeamHome,
            @NonNull LayoutTeaserMatchBetsBinding incBets, @NonNull TextView txtAwayTeam,
            @NonNull TextView txtBeforeTimeCountdown, @NonNull TextView txtHomeTeam,
            @NonNull TextView txtTimeLabel) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.imgTeamAway = imgTeamAway;
        this.imgTeamHome = imgTeamHome;
        this.incBets = incBets;
        this.txtAwayTeam = txtAwayTeam;
        this.txtBeforeTimeCountdown = txtBeforeTimeCountdown;
        this.txtHomeTeam = txtHomeTeam;
        this.txtTimeLabel = txtTimeLabel;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so the layout root, not parent, is returned for bind while
     * still getting LayoutParams from parent; addView attaches it only when asked.
     */
    @NonNull
    public static ItemCalendarTopMatchBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calendar_top_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarTopMatchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // A root that is not a CardView fails here with ClassCastException, before any id is
            // set or any child is checked.
            CardView cvRoot = (CardView) rootView;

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

            id = R.id.incBets;
            // Looked up as a plain View because only the nested binding knows its type; a null
            // result breaks out with id equal to R.id.incBets, like any other view.
            View incBets = ViewBindings.findChildViewById(rootView, id);
            if (incBets == null) {
                break missingId;
            }
            // Binds the included subtree. The resulting binding object, not the raw view, is what
            // the constructor receives, so the field type differs from the lookup type.
            LayoutTeaserMatchBetsBinding binding_incBets = LayoutTeaserMatchBetsBinding.bind(incBets);

            id = R.id.txtAwayTeam;
            TextView txtAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (txtAwayTeam == null) {
                break missingId;
            }

            id = R.id.txtBeforeTimeCountdown;
            TextView txtBeforeTimeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (txtBeforeTimeCountdown == null) {
                break missingId;
            }

            id = R.id.txtHomeTeam;
            TextView txtHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (txtHomeTeam == null) {
                break missingId;
            }

            id = R.id.txtTimeLabel;
            TextView txtTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeLabel == null) {
                break missingId;
            }

            // rootView is cast again here, so rootView and cvRoot are the same object.
            return new ItemCalendarTopMatchBinding((CardView) rootView, cvRoot, imgTeamAway,
                    imgTeamHome, binding_incBets, txtAwayTeam, txtBeforeTimeCountdown,
                    txtHomeTeam, txtTimeLabel);
        }
        // Example: if incBets is absent, the two image lookups succeed, id is R.id.incBets, the
        // nested bind and the text lookups never run, and the message ends in id/incBets.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
