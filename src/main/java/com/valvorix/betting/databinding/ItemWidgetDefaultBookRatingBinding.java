/*
 * Binds a rating row whose LinearLayout root holds a StarsView and two texts for the rating name
 * and score. inflate inflates without attaching, adds the root to the parent when attachToParent
 * is true, and passes it to bind; bind takes the root by cast, resolves the three children in
 * order, and returns the instance or throws naming the first missing one.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.rb.presentation.view.StarsView;

public final class ItemWidgetDefaultBookRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root itself, so ltContainer and getRoot refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout ltContainer;

    /**
     * Resolved through the generic findChildViewById, so the view under R.id.svStarsScore must be
     * a StarsView or bind fails with ClassCastException.
     */
    @NonNull
    public final StarsView svStarsScore;

    @NonNull
    public final TextView txtRatingName;

    @NonNull
    public final TextView txtRatingScore;

    private ItemWidgetDefaultBookRatingBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout ltContainer, @NonNull StarsView svStarsScore,
                                               @NonNull TextView txtRatingName, @NonNull TextView txtRatingScore) {
        this.rootView = rootView;
        this.ltContainer = ltContainer;
        this.svStarsScore = svStarsScore;
        this.txtRatingName = txtRatingName;
        this.txtRatingScore = txtRatingScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetDefaultBookRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_widget_default_book_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetDefaultBookRatingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Cast instead of looked up, since findChildViewById only searches below the root;
            // this runs before any child check.
            LinearLayout ltContainer = (LinearLayout) rootView;

            id = R.id.svStarsScore;
            StarsView svStarsScore = ViewBindings.findChildViewById(rootView, id);
            if (svStarsScore == null) {
                break missingId;
            }

            id = R.id.txtRatingName;
            TextView txtRatingName = ViewBindings.findChildViewById(rootView, id);
            if (txtRatingName == null) {
                break missingId;
            }

            id = R.id.txtRatingScore;
            TextView txtRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (txtRatingScore == null) {
                break missingId;
            }

            return new ItemWidgetDefaultBookRatingBinding((LinearLayout) rootView, ltContainer,
                    svStarsScore, txtRatingName, txtRatingScore);
        }
        // Example: a layout lacking txtRatingScore passes the first two checks, leaves id at
        // R.id.txtRatingScore, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
