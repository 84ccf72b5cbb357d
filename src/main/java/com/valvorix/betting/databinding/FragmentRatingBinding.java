/*
 * Binds a ratings container screen: a ViewPager, a tab strip and a toolbar found under a
 * LinearLayout root. bind looks the three up in that order and throws on the first absent one,
 * naming its ID. Otherwise the private constructor stores them in final fields, exposed through
 * the public fields and getRoot.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;
import com.valvorix.betting.custom.ScrollableAndFilledTabLayout;

public final class FragmentRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ScrollableAndFilledTabLayout tabs;

    @NonNull
    public final MaterialToolbar toolbarRating;

    private FragmentRatingBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
            @NonNull ScrollableAndFilledTabLayout tabs, @NonNull MaterialToolbar toolbarRating) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbarRating = toolbarRating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRatingBinding bind(@NonNull View view) {
        // Kept outside the labeled block so that, after a break, the error path can report which
        // of the three lookups failed.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            ScrollableAndFilledTabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbarRating;
            MaterialToolbar toolbarRating = ViewBindings.findChildViewById(view, id);
            if (toolbarRating == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentRatingBinding((LinearLayout) view, pager, tabs, toolbarRating);
        }
        // Example: with pager and tabs present but toolbarRating absent, id is R.id.toolbarRating
        // here, and the thrown message ends with that ID's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
