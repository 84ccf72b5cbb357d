/*
 * Collects the views of a ratings screen with the same list, header, shadow and status views as
 * FragmentRatingAllBinding. It adds a calendar card with its own RecyclerView and two included
 * panels. bind walks twelve IDs in order. Five of them are included layouts whose found View goes
 * to the matching nested binding's bind, so incLeft, incRight, ltHeader, ltTopUserRating and
 * ltBottomUserRating are bindings rather than views. The first missing ID stops the walk and is
 * named in the exception; otherwise the FrameLayout root and all twelve parts go to the private
 * constructor.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentRatingIntervalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * incLeft and incRight share the ItemOverDateRatingBinding type but wrap separate subtrees,
     * found under the IDs inc_left and inc_right. The field names drop the underscore while the
     * resource IDs keep it.
     */
    @NonNull
    public final ItemOverDateRatingBinding incLeft;

    @NonNull
    public final ItemOverDateRatingBinding incRight;

    @NonNull
    public final LinearLayout lItemHeader;

    @NonNull
    public final SwipeRefreshLayout llRefresh;

    @NonNull
    public final ItemRatingUserBinding ltBottomUserRating;

    @NonNull
    public final ItemRatingHeaderBinding ltHeader;

    @NonNull
    public final StatusLayout ltStatus;

    @NonNull
    public final ItemRatingUserBinding ltTopUserRating;

    /**
     * rvCalendar and rvData have the same type but come from different IDs, so swapping them still
     * compiles while pointing code at the wrong list.
     */
    @NonNull
    public final RecyclerView rvCalendar;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final CardView vCalendar;

    @NonNull
    public final View vShadowItemHeader;

    /**
     * Only bind calls this, after every lookup and nested bind has succeeded, so none of the
     * thirteen final fields is ever null.
     */
    private FragmentRatingIntervalBinding(@NonNull FrameLayout rootView,
            @NonNull ItemOverDateRatingBinding incLeft, @NonNull ItemOverDateRatingBinding incRight,
            @NonNull LinearLayout lItemHeader, @NonNull SwipeRefreshLayout llRefresh,
            @NonNull ItemRatingUserBinding ltBottomUserRating,
            @NonNull ItemRatingHeaderBinding ltHeader, @NonNull StatusLayout ltStatus,
            @NonNull ItemRatingUserBinding ltTopUserRating, @NonNull RecyclerView rvCalendar,
            @NonNull RecyclerView rvData, @NonNull CardView vCalendar,
            @NonNull View vShadowItemHeader) {
        this.rootView = rootView;
        this.incLeft = incLeft;
        this.incRight = incRight;
        this.lItemHeader = lItemHeader;
        this.llRefresh = llRefresh;
        this.ltBottomUserRating = ltBottomUserRating;
        this.ltHeader = ltHeader;
        this.ltStatus = ltStatus;
        this.ltTopUserRating = ltTopUserRating;
        this.rvCalendar = rvCalendar;
        this.rvData = rvData;
        this.vCalendar = vCalendar;
        this.vShadowItemHeader = vShadowItemHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingIntervalBinding bind(@NonNull View view) {
        // Assigned before each lookup and read after the block, so a failed lookup leaves here
        // exactly the ID that was not found.
        int id;
        missingId: {
            // The resource ID uses an underscore, so an error for this view shows inc_left, not
            // the field name incLeft.
            id = R.id.inc_left;
            View incLeft = ViewBindings.findChildViewById(view, id);
            if (incLeft == null) {
                break missingId;
            }
            // The nested bind runs on the included subtree as soon as it is found, before any
            // later IDs are searched. If it throws, this method ends with that exception.
            ItemOverDateRatingBinding binding_incLeft = ItemOverDateRatingBinding.bind(incLeft);

            id = R.id.inc_right;
            View incRight = ViewBindings.findChildViewById(view, id);
            if (incRight == null) {
                break missingId;
            }
            ItemOverDateRatingBinding binding_incRight = ItemOverDateRatingBinding.bind(incRight);

            id = R.id.lItemHeader;
            LinearLayout lItemHeader = ViewBindings.findChildViewById(view, id);
            if (lItemHeader == null) {
                break missingId;
            }

            id = R.id.llRefresh;
            SwipeRefreshLayout llRefresh = ViewBindings.findChildViewById(view, id);
            if (llRefresh == null) {
                break missingId;
            }

            id = R.id.ltBottomUserRating;
            View ltBottomUserRating = ViewBindings.findChildViewById(view, id);
            if (ltBottomUserRating == null) {
                break missingId;
            }
            ItemRatingUserBinding binding_ltBottomUserRating = ItemRatingUserBinding.bind(ltBottomUserRating);

            id = R.id.ltHeader;
            View ltHeader = ViewBindings.findChildViewById(view, id);
            if (ltHeader == null) {
                break missingId;
            }
            ItemRatingHeaderBinding binding_ltHeader = ItemRatingHeaderBinding.bind(ltHeader);

            id = R.id.ltStatus;
            StatusLayout ltStatus = ViewBindings.findChildViewById(view, id);
            if (ltStatus == null) {
                break missingId;
            }

            id = R.id.ltTopUserRating;
            View ltTopUserRating = ViewBindings.findChildViewById(view, id);
            if (ltTopUserRating == null) {
                break missingId;
            }
            ItemRatingUserBinding binding_ltTopUserRating = ItemRatingUserBinding.bind(ltTopUserRating);

            id = R.id.rvCalendar;
            RecyclerView rvCalendar = ViewBindings.findChildViewById(view, id);
            if (rvCalendar == null) {
                break missingId;
            }

            id = R.id.rvData;
            RecyclerView rvData = ViewBindings.findChildViewById(view, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.vCalendar;
            CardView vCalendar = ViewBindings.findChildViewById(view, id);
            if (vCalendar == null) {
                break missingId;
            }

            id = R.id.vShadowItemHeader;
            View vShadowItemHeader = ViewBindings.findChildViewById(view, id);
            if (vShadowItemHeader == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new FragmentRatingIntervalBinding((FrameLayout) view, binding_incLeft,
                    binding_incRight, lItemHeader, llRefresh, binding_ltBottomUserRating,
                    binding_ltHeader, ltStatus, binding_ltTopUserRating, rvCalendar, rvData,
                    vCalendar, vShadowItemHeader);
        }
        // Example: if every view through ltStatus is present but ltTopUserRating is absent, seven
        // lookups and four nested binds have already run. id then holds R.id.ltTopUserRating, and
        // the message names it.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is thrown directly, so a missing view surfaces during binding
        // instead of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
