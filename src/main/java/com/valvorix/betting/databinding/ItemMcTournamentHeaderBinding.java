/*
 * Holds typed references to the views of the item_mc_tournament_header layout: three images, a
 * text view and the root container. Callers go through inflate, which builds the layout and
 * delegates, or straight through bind. The private constructor is reached only once bind has found
 * every required child. Lookups run in the order arrow, flag, star, text, and the first that fails
 * ends the search.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMcTournamentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgFlag;
    @NonNull
    public final ImageView imgStar;
    /**
     * Not a separate child: bind assigns the root view cast to LinearLayout, so this equals
     * getRoot().
     */
    @NonNull
    public final LinearLayout ltContainer;
    @NonNull
    public final TextView txtTournament;

    private ItemMcTournamentHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgArrow, @NonNull ImageView imgFlag, @NonNull ImageView imgStar,
            @NonNull LinearLayout ltContainer, @NonNull TextView txtTournament) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.imgFlag = imgFlag;
        this.imgStar = imgStar;
        this.ltContainer = ltContainer;
        this.txtTournament = txtTournament;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcTournamentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is bound either way. Only the attachToParent branch below adds it to
        // parent.
        final View root = inflater.inflate(R.layout.item_mc_tournament_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMcTournamentHeaderBinding.bind(root);
    }

    @NonNull
    public static ItemMcTournamentHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            // When imgArrow is null, control falls out of the labelled block without a break and
            // reaches the same error code, with id still R.id.imgArrow.
            if (imgArrow != null) {
                id = R.id.imgFlag;
                ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
                if (imgFlag != null) {
                    id = R.id.imgStar;
                    ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
                    if (imgStar != null) {
                        // This cast throws ClassCastException if the root is not a LinearLayout,
                        // before the text view lookup runs.
                        LinearLayout ltContainer = (LinearLayout) rootView;
                        id = R.id.txtTournament;
                        TextView txtTournament = ViewBindings.findChildViewById(rootView, id);
                        if (txtTournament != null) {

                            return new ItemMcTournamentHeaderBinding((LinearLayout) rootView,
                                imgArrow, imgFlag, imgStar, ltContainer, txtTournament);
                        }
                        break missingId;
                    }
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
