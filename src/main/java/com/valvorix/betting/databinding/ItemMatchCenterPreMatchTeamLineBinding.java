/*
 * Gives typed access to the views of one team row in the pre-match item, which binds it separately
 * for the home and the away row. bind looks up nine required children under the given row view in
 * a fixed order and passes them to the private constructor, or throws naming the first id it
 * cannot find. The row view must already exist, as there is no inflate method here.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.CircleFormView;

public final class ItemMatchCenterPreMatchTeamLineBinding implements ViewBinding {
    /**
     * The row root, cast to ConstraintLayout only in the final constructor call after every lookup
     * has succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtOver2dot5;

    @NonNull
    public final TextView txtWinProb;

    /**
     * Typed as CircleFormView, so the view found under this id must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleFormView vForm;

    @NonNull
    public final FrameLayout vFormContainer;

    @NonNull
    public final View vFormPlaceholder;

    @NonNull
    public final View vOver2dot5Placeholder;

    @NonNull
    public final View vWinProbPlaceholder;

    /**
     * Stores references only; bind has already rejected any null view.
     */
    private ItemMatchCenterPreMatchTeamLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
            @NonNull TextView txtName, @NonNull TextView txtOver2dot5, @NonNull TextView txtWinProb,
            @NonNull CircleFormView vForm, @NonNull FrameLayout vFormContainer, @NonNull View vFormPlaceholder,
            @NonNull View vOver2dot5Placeholder, @NonNull View vWinProbPlaceholder) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.txtName = txtName;
        this.txtOver2dot5 = txtOver2dot5;
        this.txtWinProb = txtWinProb;
        this.vForm = vForm;
        this.vFormContainer = vFormContainer;
        this.vFormPlaceholder = vFormPlaceholder;
        this.vOver2dot5Placeholder = vOver2dot5Placeholder;
        this.vWinProbPlaceholder = vWinProbPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks children in the order written and stops at the first missing one; for instance, a row
     * without vFormContainer fails after five successful lookups, and the message names
     * vFormContainer. Because lookups stay under rootView, the home and away rows each resolve
     * their own imgLogo, txtName and other children.
     */
    @NonNull
    public static ItemMatchCenterPreMatchTeamLineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break carries id, still holding the failed view's id, past the return to the throw.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtOver2dot5;
            TextView txtOver2dot5 = ViewBindings.findChildViewById(rootView, id);
            if (txtOver2dot5 == null) {
                break missingId;
            }

            id = R.id.txtWinProb;
            TextView txtWinProb = ViewBindings.findChildViewById(rootView, id);
            if (txtWinProb == null) {
                break missingId;
            }

            id = R.id.vForm;
            CircleFormView vForm = ViewBindings.findChildViewById(rootView, id);
            if (vForm == null) {
                break missingId;
            }

            id = R.id.vFormContainer;
            FrameLayout vFormContainer = ViewBindings.findChildViewById(rootView, id);
            if (vFormContainer == null) {
                break missingId;
            }

            id = R.id.vFormPlaceholder;
            View vFormPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vFormPlaceholder == null) {
                break missingId;
            }

            id = R.id.vOver2dot5Placeholder;
            View vOver2dot5Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (vOver2dot5Placeholder == null) {
                break missingId;
            }

            id = R.id.vWinProbPlaceholder;
            View vWinProbPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vWinProbPlaceholder == null) {
                break missingId;
            }

            return new ItemMatchCenterPreMatchTeamLineBinding((ConstraintLayout) rootView, imgLogo, txtName,
                    txtOver2dot5, txtWinProb, vForm, vFormContainer, vFormPlaceholder, vOver2dot5Placeholder,
                    vWinProbPlaceholder);
        }
        // getResourceName expands the failed id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
