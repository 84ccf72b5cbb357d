/*
 * Holds typed references to the views of a layout with five TextView choices and two nested team
 * sections, resolved once from an existing root view. The static bind method walks the root's
 * children in a fixed order, wraps the two included team subtrees in their own
 * TeamTotalGoalsItemBinding, and hands everything to the private constructor; getRoot then returns
 * that same root. No inflate method exists here, so callers must inflate the layout themselves and
 * pass its root to bind.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemTotalGoalsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonFourAndHalf;

    @NonNull
    public final TextView buttonHalf;

    @NonNull
    public final TextView buttonOneAndHalf;

    @NonNull
    public final TextView buttonThreeAndHalf;

    @NonNull
    public final TextView buttonTwoAndHalf;

    /**
     * Binding for the subtree found under R.id.vAwayTeam, built by TeamTotalGoalsItemBinding.bind
     * on that child view rather than stored as a plain View.
     */
    @NonNull
    public final TeamTotalGoalsItemBinding vAwayTeam;

    @NonNull
    public final TeamTotalGoalsItemBinding vHomeTeam;

    /**
     * Private, so bind is the only way to create an instance, and each field is filled only after
     * its view was found.
     */
    private ItemTotalGoalsFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView buttonFourAndHalf, @NonNull TextView buttonHalf, @NonNull TextView buttonOneAndHalf,
                                          @NonNull TextView buttonThreeAndHalf, @NonNull TextView buttonTwoAndHalf,
                                          @NonNull TeamTotalGoalsItemBinding vAwayTeam, @NonNull TeamTotalGoalsItemBinding vHomeTeam) {
        this.rootView = rootView;
        this.buttonFourAndHalf = buttonFourAndHalf;
        this.buttonHalf = buttonHalf;
        this.buttonOneAndHalf = buttonOneAndHalf;
        this.buttonThreeAndHalf = buttonThreeAndHalf;
        this.buttonTwoAndHalf = buttonTwoAndHalf;
        this.vAwayTeam = vAwayTeam;
        this.vHomeTeam = vHomeTeam;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTotalGoalsFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below; id is
        // assigned before each lookup so that, after a break, it still names the view that was
        // missing.
        missingId: {
            id = R.id.buttonFourAndHalf;
            TextView buttonFourAndHalf = ViewBindings.findChildViewById(rootView, id);
            if (buttonFourAndHalf == null) {
                break missingId;
            }

            id = R.id.buttonHalf;
            TextView buttonHalf = ViewBindings.findChildViewById(rootView, id);
            if (buttonHalf == null) {
                break missingId;
            }

            id = R.id.buttonOneAndHalf;
            TextView buttonOneAndHalf = ViewBindings.findChildViewById(rootView, id);
            if (buttonOneAndHalf == null) {
                break missingId;
            }

            id = R.id.buttonThreeAndHalf;
            TextView buttonThreeAndHalf = ViewBindings.findChildViewById(rootView, id);
            if (buttonThreeAndHalf == null) {
                break missingId;
            }

            id = R.id.buttonTwoAndHalf;
            TextView buttonTwoAndHalf = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwoAndHalf == null) {
                break missingId;
            }

            id = R.id.vAwayTeam;
            View vAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (vAwayTeam == null) {
                break missingId;
            }
            // The child is found and null-checked first so a missing include is reported by its
            // own id; only then is the nested binding built over that subtree.
            TeamTotalGoalsItemBinding binding_vAwayTeam = TeamTotalGoalsItemBinding.bind(vAwayTeam);

            id = R.id.vHomeTeam;
            View vHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (vHomeTeam == null) {
                break missingId;
            }
            TeamTotalGoalsItemBinding binding_vHomeTeam = TeamTotalGoalsItemBinding.bind(vHomeTeam);

            // Casting the root to ConstraintLayout throws ClassCastException if bind is given a
            // root of another type; this happens only after every child was found.
            return new ItemTotalGoalsFragmentBinding((ConstraintLayout) rootView, buttonFourAndHalf,
                    buttonHalf, buttonOneAndHalf, buttonThreeAndHalf, buttonTwoAndHalf,
                    binding_vAwayTeam, binding_vHomeTeam);
        }
        // Reached only through a break. Example: if buttonHalf is absent, id holds R.id.buttonHalf
        // and the message ends with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
