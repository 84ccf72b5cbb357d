/*
 * Wraps the views of a ranking list screen, including three included sub-layouts, into one object
 * built by bind. bind looks up eight children under the root in order. For the three included
 * layouts it takes the found View and hands it to the nested binding's own bind, so those fields
 * are ItemRatingUserBinding and ItemRatingHeaderBinding objects rather than raw views. Any missing
 * ID ends the search and raises an exception naming it; otherwise the root is cast to LinearLayout
 * and stored.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.layout.StatusLayout;

public final class FragmentRatingAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lItemHeader;

    @NonNull
    public final SwipeRefreshLayout llRefresh;

    /**
     * ltBottomUserRating and ltTopUserRating share one binding type, so both expose the same
     * fields, but they are distinct objects bound to different subtrees.
     */
    @NonNull
    public final ItemRatingUserBinding ltBottomUserRating;

    @NonNull
    public final ItemRatingHeaderBinding ltHeader;

    @NonNull
    public final StatusLayout ltStatus;

    @NonNull
    public final ItemRatingUserBinding ltTopUserRating;

    @NonNull
    public final RecyclerView rvData;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vShadowItemHeader;

    /**
     * Called only from bind, with every argument already checked for null, so all fields are
     * non-null once set.
     */
    private FragmentRatingAllBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout lItemHeader, @NonNull SwipeRefreshLayout llRefresh,
            @NonNull ItemRatingUserBinding ltBottomUserRating,
            @NonNull ItemRatingHeaderBinding ltHeader, @NonNull StatusLayout ltStatus,
            @NonNull ItemRatingUserBinding ltTopUserRating, @NonNull RecyclerView rvData,
            @NonNull View vShadowItemHeader) {
        this.rootView = rootView;
        this.lItemHeader = lItemHeader;
        this.llRefresh = llRefresh;
        this.ltBottomUserRating = ltBottomUserRating;
        this.ltHeader = ltHeader;
        this.ltStatus = ltStatus;
        this.ltTopUserRating = ltTopUserRating;
        this.rvData = rvData;
        this.vShadowItemHeader = vShadowItemHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingAllBinding bind(@NonNull View view) {
        // Lives outside the labeled block so the error path can still read which ID was being
        // searched when a lookup came back null.
        int id;
        missingId: {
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
            // Looked up as a plain View because the nested binding resolves the inner types. The
            // null check runs before the nested bind, so that bind is never handed null.
            View ltBottomUserRating = ViewBindings.findChildViewById(view, id);
            if (ltBottomUserRating == null) {
                break missingId;
            }
            // The nested bind works on the included subtree only. If it throws, the exception
            // passes straight out of this method, since nothing here catches it.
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

            id = R.id.rvData;
            RecyclerView rvData = ViewBindings.findChildViewById(view, id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.vShadowItemHeader;
            View vShadowItemHeader = ViewBindings.findChildViewById(view, id);
            if (vShadowItemHeader == null) {
                break missingId;
            }

            // Reached only after all eight lookups and the three nested binds have completed. The
            // cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentRatingAllBinding((LinearLayout) view, lItemHeader, llRefresh,
                    binding_ltBottomUserRating, binding_ltHeader, ltStatus,
                    binding_ltTopUserRating, rvData, vShadowItemHeader);
        }
        // Example: with lItemHeader and llRefresh found but ltBottomUserRating absent, id holds
        // R.id.ltBottomUserRating here and the message ends with its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
