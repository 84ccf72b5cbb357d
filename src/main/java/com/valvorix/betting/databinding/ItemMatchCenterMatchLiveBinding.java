/*
 * Holds typed references to the views of the live match-center item, so callers can fill them
 * without repeated id lookups. A caller either goes through inflate, which creates the layout and
 * hands the new view to bind, or passes an existing item view straight to bind. bind resolves each
 * required child in a fixed order, wraps the ad header and the home and away rows in their own
 * bindings, and passes everything to the private constructor. The first child it cannot find ends
 * the process with an exception naming that id. Every field is final, so one instance stays tied
 * to one view tree.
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

public final class ItemMatchCenterMatchLiveBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the item; every other view here was found beneath it, and getRoot
     * hands it back.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBetsCount;

    @NonNull
    public final ImageView imgCorners;

    @NonNull
    public final ImageView imgOffTarget;

    @NonNull
    public final ImageView imgOnTarget;

    @NonNull
    public final ImageView imgPossession;

    /**
     * Nested binding for the ad band; its own views are reached through this object, not as fields
     * of this class.
     */
    @NonNull
    public final ItemBandAdBinding ltAdHeader;

    /**
     * Home and away rows use the same binding class, but each instance was bound to its own row
     * view, so matching child ids inside the two rows still resolve to separate views.
     */
    @NonNull
    public final ItemMatchCenterMatchLiveEndedLineBinding ltAwayTeam;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
     * it never takes the missing-view path.
     */
    @NonNull
    public final LinearLayout ltContainer;

    @NonNull
    public final ItemMatchCenterMatchLiveEndedLineBinding ltHomeTeam;

    @NonNull
    public final RecyclerView rvBets;

    @NonNull
    public final TextView txtBetsCount;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final View vBottomDivider;

    @NonNull
    public final View vCurrentMinuteIndicator;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vIndicator;

    /**
     * Only stores references; bind has already null-checked every view before calling, and nothing
     * else can construct an instance.
     */
    private ItemMatchCenterMatchLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBetsCount,
            @NonNull ImageView imgCorners, @NonNull ImageView imgOffTarget, @NonNull ImageView imgOnTarget,
            @NonNull ImageView imgPossession, @NonNull ItemBandAdBinding ltAdHeader,
            @NonNull ItemMatchCenterMatchLiveEndedLineBinding ltAwayTeam, @NonNull LinearLayout ltContainer,
            @NonNull ItemMatchCenterMatchLiveEndedLineBinding ltHomeTeam, @NonNull RecyclerView rvBets,
            @NonNull TextView txtBetsCount, @NonNull TextView txtTime, @NonNull View vBottomDivider,
            @NonNull View vCurrentMinuteIndicator, @NonNull View vDivider, @NonNull View vIndicator) {
        this.rootView = rootView;
        this.imgBetsCount = imgBetsCount;
        this.imgCorners = imgCorners;
        this.imgOffTarget = imgOffTarget;
        this.imgOnTarget = imgOnTarget;
        this.imgPossession = imgPossession;
        this.ltAdHeader = ltAdHeader;
        this.ltAwayTeam = ltAwayTeam;
        this.ltContainer = ltContainer;
        this.ltHomeTeam = ltHomeTeam;
        this.rvBets = rvBets;
        this.txtBetsCount = txtBetsCount;
        this.txtTime = txtTime;
        this.vBottomDivider = vBottomDivider;
        this.vCurrentMinuteIndicator = vCurrentMinuteIndicator;
        this.vDivider = vDivider;
        this.vIndicator = vIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand, because inflating with true
     * returns the parent instead of the new view and bind would then search the wrong tree; parent
     * is still passed so the root's layout params are built for it. When attachToParent is true,
     * parent must not be null, or addView throws a NullPointerException.
     */
    @NonNull
    public static ItemMatchCenterMatchLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_match_center_match_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast at the first absent child: if both txtTime and vDivider were missing, id last
     * holds R.id.txtTime, since txtTime is checked first, and the message names txtTime. The root
     * must be a LinearLayout, or the cast for ltContainer throws ClassCastException once the
     * earlier lookups succeed.
     */
    @NonNull
    public static ItemMatchCenterMatchLiveBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id still set to the view that failed, skipping the return
        // and falling through to the throw.
        missingId: {
            id = R.id.imgBetsCount;
            ImageView imgBetsCount = ViewBindings.findChildViewById(rootView, id);
            if (imgBetsCount == null) {
                break missingId;
            }

            id = R.id.imgCorners;
            ImageView imgCorners = ViewBindings.findChildViewById(rootView, id);
            if (imgCorners == null) {
                break missingId;
            }

            id = R.id.imgOffTarget;
            ImageView imgOffTarget = ViewBindings.findChildViewById(rootView, id);
            if (imgOffTarget == null) {
                break missingId;
            }

            id = R.id.imgOnTarget;
            ImageView imgOnTarget = ViewBindings.findChildViewById(rootView, id);
            if (imgOnTarget == null) {
                break missingId;
            }

            id = R.id.imgPossession;
            ImageView imgPossession = ViewBindings.findChildViewById(rootView, id);
            if (imgPossession == null) {
                break missingId;
            }

            id = R.id.ltAdHeader;
            View ltAdHeader = ViewBindings.findChildViewById(rootView, id);
            if (ltAdHeader == null) {
                break missingId;
            }
            // Bound straight after its null check, so any exception from the nested bind
            // propagates out of this call before the remaining lookups run.
            ItemBandAdBinding binding_ltAdHeader = ItemBandAdBinding.bind(ltAdHeader);

            id = R.id.ltAwayTeam;
            View ltAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (ltAwayTeam == null) {
                break missingId;
            }
            ItemMatchCenterMatchLiveEndedLineBinding binding_ltAwayTeam = ItemMatchCenterMatchLiveEndedLineBinding.bind(ltAwayTeam);

            LinearLayout ltContainer = (LinearLayout) rootView;

            id = R.id.ltHomeTeam;
            View ltHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (ltHomeTeam == null) {
                break missingId;
            }
            ItemMatchCenterMatchLiveEndedLineBinding binding_ltHomeTeam = ItemMatchCenterMatchLiveEndedLineBinding.bind(ltHomeTeam);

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

            id = R.id.vCurrentMinuteIndicator;
            View vCurrentMinuteIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vCurrentMinuteIndicator == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vIndicator;
            View vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            return new ItemMatchCenterMatchLiveBinding((LinearLayout) rootView, imgBetsCount, imgCorners,
                    imgOffTarget, imgOnTarget, imgPossession, binding_ltAdHeader, binding_ltAwayTeam, ltContainer,
                    binding_ltHomeTeam, rvBets, txtBetsCount, txtTime, vBottomDivider, vCurrentMinuteIndicator, vDivider,
                    vIndicator);
        }
        // Reached only through a break, so id always names a view that was not found;
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
