/*
 * Holds typed references to the views of the pre-match match-center item. inflate creates the
 * layout and passes the new view to bind; callers with an existing item view call bind directly.
 * bind finds each required child in a fixed order, wraps the ad header and the two team rows in
 * their own bindings, and builds the instance through the private constructor, throwing with the
 * first missing id if a lookup fails. The structure follows the live item, but its rows use
 * ItemMatchCenterPreMatchTeamLineBinding and its header holds txtFormHeader, txtOver2dot5 and
 * imgWinPercentageHeader.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMatchCenterPreMatchBinding implements ViewBinding {
    /**
     * The item's outer LinearLayout, returned by getRoot; ltContainer refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBetsCount;

    @NonNull
    public final ImageView imgWinPercentageHeader;

    @NonNull
    public final ItemBandAdBinding ltAdHeader;

    /**
     * Away and home rows are separate instances of one row binding, each bound to its own subtree,
     * so their identical child ids do not collide.
     */
    @NonNull
    public final ItemMatchCenterPreMatchTeamLineBinding ltAwayTeam;

    @NonNull
    public final LinearLayout ltContainer;

    @NonNull
    public final ItemMatchCenterPreMatchTeamLineBinding ltHomeTeam;

    @NonNull
    public final RecyclerView rvBets;

    @NonNull
    public final TextView txtBetsCount;

    @NonNull
    public final TextView txtFormHeader;

    @NonNull
    public final TextView txtOver2dot5;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final View vBottomDivider;

    @NonNull
    public final View vDivider;

    /**
     * Stores references only; bind has already ensured none of them is null.
     */
    private ItemMatchCenterPreMatchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBetsCount,
            @NonNull ImageView imgWinPercentageHeader, @NonNull ItemBandAdBinding ltAdHeader,
            @NonNull ItemMatchCenterPreMatchTeamLineBinding ltAwayTeam, @NonNull LinearLayout ltContainer,
            @NonNull ItemMatchCenterPreMatchTeamLineBinding ltHomeTeam, @NonNull RecyclerView rvBets,
            @NonNull TextView txtBetsCount, @NonNull TextView txtFormHeader, @NonNull TextView txtOver2dot5,
            @NonNull TextView txtTime, @NonNull View vBottomDivider, @NonNull View vDivider) {
        this.rootView = rootView;
        this.imgBetsCount = imgBetsCount;
        this.imgWinPercentageHeader = imgWinPercentageHeader;
        this.ltAdHeader = ltAdHeader;
        this.ltAwayTeam = ltAwayTeam;
        this.ltContainer = ltContainer;
        this.ltHomeTeam = ltHomeTeam;
        this.rvBets = rvBets;
        this.txtBetsCount = txtBetsCount;
        this.txtFormHeader = txtFormHeader;
        this.txtOver2dot5 = txtOver2dot5;
        this.txtTime = txtTime;
        this.vBottomDivider = vBottomDivider;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated unattached and added by hand so that root is the item itself, which
     * bind needs; a true attachToRoot would make inflate return the parent. A null parent with
     * attachToParent true makes addView throw a NullPointerException.
     */
    @NonNull
    public static ItemMatchCenterPreMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_match_center_pre_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first child not found, so the message names only that one; for example, if
     * txtFormHeader and vDivider were both missing, the exception names txtFormHeader because it
     * is checked earlier. A root that is not a LinearLayout throws ClassCastException at the
     * ltContainer cast.
     */
    @NonNull
    public static ItemMatchCenterPreMatchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break exits here with id left at the view that failed, skipping the return.
        missingId: {
            id = R.id.imgBetsCount;
            ImageView imgBetsCount = ViewBindings.findChildViewById(rootView, id);
            if (imgBetsCount == null) {
                break missingId;
            }

            id = R.id.imgWinPercentageHeader;
            ImageView imgWinPercentageHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgWinPercentageHeader == null) {
                break missingId;
            }

            id = R.id.ltAdHeader;
            View ltAdHeader = ViewBindings.findChildViewById(rootView, id);
            if (ltAdHeader == null) {
                break missingId;
            }
            // Bound right after its lookup, so an exception from the nested bind escapes before
            // later children are checked.
            ItemBandAdBinding binding_ltAdHeader = ItemBandAdBinding.bind(ltAdHeader);

            id = R.id.ltAwayTeam;
            View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (ltAwayTeam == null) {
                break missingId;
            }
            ItemMatchCenterPreMatchTeamLineBinding binding_ltAwayTeam = ItemMatchCenterPreMatchTeamLineBinding.bind(ltAwayTeam);

            // Taken from the root by cast, not by id, so it cannot trigger the missing-view path.
            LinearLayout ltContainer = (LinearLayout) rootView;

            id = R.id.ltHomeTeam;
            View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (ltHomeTeam == null) {
                break missingId;
            }
            ItemMatchCenterPreMatchTeamLineBinding binding_ltHomeTeam = ItemMatchCenterPreMatchTeamLineBinding.bind(ltHomeTeam);

            id = R.id.rvBets;
            RecyclerView rvBets = ViewBindings.findChildViewById(rootView, id);
            if (rvBets == null) {
                break missingId;
            }

            id = R.id.txtBetsCount;
            TextView txtBetsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtBetsCount == null) {
                break missingId;
            }

            id = R.id.txtFormHeader;
            TextView txtFormHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtFormHeader == null) {
                break missingId;
            }

            id = R.id.txtOver2dot5;
            TextView txtOver2dot5 = ViewBindings.findChildViewById(rootView, id);
            if (txtOver2dot5 == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.vBottomDivider;
            View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (vBottomDivider == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new ItemMatchCenterPreMatchBinding((LinearLayout) rootView, imgBetsCount, imgWinPercentageHeader,
                    binding_ltAdHeader, binding_ltAwayTeam, ltContainer, binding_ltHomeTeam, rvBets, txtBetsCount,
                    txtFormHeader, txtOver2dot5, txtTime, vBottomDivider, vDivider);
        }
        // Only reached via a break; getResourceName converts the failed id into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
