/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a Guideline, an image
 * and three text views. inflate builds the tree from R.layout.item_chat_ad and passes the root to
 * bind. bind looks up each child by id in order, casts the root for ltContainer, and either builds
 * the binding or throws with the name of the first missing id.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemChatAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSponsor;

    /**
     * A ConstraintLayout Guideline only positions other views and is not drawn; it is bound
     * because the layout gives it an id.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imgDisclaimer;

    /**
     * The layout root itself; bind fills it by a cast rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout ltContainer;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Stores references as given, with no checks; their presence comes from bind.
     */
    private ItemChatAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSponsor,
            @NonNull Guideline guideline, @NonNull ImageView imgDisclaimer,
            @NonNull ConstraintLayout ltContainer, @NonNull TextView txtSubTitle,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnSponsor = btnSponsor;
        this.guideline = guideline;
        this.imgDisclaimer = imgDisclaimer;
        this.ltContainer = ltContainer;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root that bind needs,
     * while parent still supplies its LayoutParams; addView attaches it only when asked.
     */
    @NonNull
    public static ItemChatAdBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnSponsor;
            TextView btnSponsor = ViewBindings.findChildViewById(rootView, id);
            if (btnSponsor == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imgDisclaimer;
            ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (imgDisclaimer == null) {
                break missingId;
            }

            // A root of another class fails this cast with ClassCastException rather than the
            // missing-id message, since no id is set for it.
            ConstraintLayout ltContainer = (ConstraintLayout) rootView;

            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView is cast again here, so rootView and ltContainer refer to the same view.
            return new ItemChatAdBinding((ConstraintLayout) rootView, btnSponsor, guideline,
                    imgDisclaimer, ltContainer, txtSubTitle, txtTitle);
        }
        // Example: if imgDisclaimer is missing, the btnSponsor and guideline lookups succeed, id
        // is R.id.imgDisclaimer, and the lookups for the two titles never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
