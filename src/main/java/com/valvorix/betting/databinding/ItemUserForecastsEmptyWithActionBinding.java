/*
 * Binds an empty-state layout with an action: a LinearLayout root holding an info text, an
 * info-on-action text and a title-on-action text. inflate inflates unattached, adds the root to
 * the parent only when attachToParent is true, and hands it to bind; bind resolves the three texts
 * in order and returns the instance or throws naming the first one missing.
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

public final class ItemUserForecastsEmptyWithActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Alias of the root view: bind stores the same cast object here and in rootView.
     */
    @NonNull
    public final LinearLayout ltEmptyWithTextAction;

    @NonNull
    public final TextView txtEmptyInfoAction;

    @NonNull
    public final TextView txtEmptyInfoOnTextAction;

    @NonNull
    public final TextView txtEmptyOnTextAction;

    private ItemUserForecastsEmptyWithActionBinding(@NonNull LinearLayout rootView,
                                                    @NonNull LinearLayout ltEmptyWithTextAction, @NonNull TextView txtEmptyInfoAction,
                                                    @NonNull TextView txtEmptyInfoOnTextAction, @NonNull TextView txtEmptyOnTextAction) {
        this.rootView = rootView;
        this.ltEmptyWithTextAction = ltEmptyWithTextAction;
        this.txtEmptyInfoAction = txtEmptyInfoAction;
        this.txtEmptyInfoOnTextAction = txtEmptyInfoOnTextAction;
        this.txtEmptyOnTextAction = txtEmptyOnTextAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserForecastsEmptyWithActionBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @NonNull ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout's own root so bind can search under it; parent
        // is still used for layout params.
        View root = inflater.inflate(R.layout.item_user_forecasts_empty_with_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserForecastsEmptyWithActionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root cannot be found by findChildViewById, which scans descendants only, so it
            // is obtained by cast; a root of another type throws ClassCastException before any
            // lookup.
            LinearLayout ltEmptyWithTextAction = (LinearLayout) rootView;

            id = R.id.txtEmptyInfoAction;
            TextView txtEmptyInfoAction = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyInfoAction == null) {
                break missingId;
            }

            id = R.id.txtEmptyInfoOnTextAction;
            TextView txtEmptyInfoOnTextAction = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyInfoOnTextAction == null) {
                break missingId;
            }

            id = R.id.txtEmptyOnTextAction;
            TextView txtEmptyOnTextAction = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyOnTextAction == null) {
                break missingId;
            }

            return new ItemUserForecastsEmptyWithActionBinding((LinearLayout) rootView,
                    ltEmptyWithTextAction, txtEmptyInfoAction, txtEmptyInfoOnTextAction,
                    txtEmptyOnTextAction);
        }
        // Example: if txtEmptyInfoAction exists but txtEmptyInfoOnTextAction does not, id holds
        // R.id.txtEmptyInfoOnTextAction here and the message names it; txtEmptyOnTextAction is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
