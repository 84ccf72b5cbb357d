/*
 * Holds typed references to the views of the item_mc_favorites_header layout. inflate creates the
 * layout and hands it to bind, and bind can also wrap a view inflated elsewhere. bind looks up
 * each required child by id in a fixed order and throws as soon as one is missing, so a
 * constructed instance always holds every view.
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

public final class ItemMcFavoritesHeaderBinding implements ViewBinding {
    /**
     * The layout's top-level view. ltContainer is this same object, since bind casts the root for
     * both.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgStar;
    @NonNull
    public final LinearLayout ltContainer;
    @NonNull
    public final TextView txtFavorites;

    private ItemMcFavoritesHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
            @NonNull ImageView imgStar, @NonNull LinearLayout ltContainer,
            @NonNull TextView txtFavorites) {
        this.rootView = rootView;
        this.imgArrow = imgArrow;
        this.imgStar = imgStar;
        this.ltContainer = ltContainer;
        this.txtFavorites = txtFavorites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is added on the next line, which needs
        // a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_mc_favorites_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMcFavoritesHeaderBinding.bind(root);
    }

    @NonNull
    public static ItemMcFavoritesHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when one returns null it names the missing view. For
        // example, with imgStar absent, id is R.id.imgStar on leaving the block.
        missingId: {
            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow != null) {
                id = R.id.imgStar;
                ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
                if (imgStar != null) {
                    LinearLayout ltContainer = (LinearLayout) rootView;
                    id = R.id.txtFavorites;
                    TextView txtFavorites = ViewBindings.findChildViewById(rootView, id);
                    if (txtFavorites != null) {

                        return new ItemMcFavoritesHeaderBinding((LinearLayout) rootView, imgArrow, imgStar,
                            ltContainer, txtFavorites);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Turns the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
