/*
 * Gives typed access to a LinearLayout-rooted row with imgLogo, txtName, txtScore and
 * txtOvertimeWinType. bind is the only way to get an instance: it finds the four required children
 * under the given view, in order, and throws naming the first one missing.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemMatchCenterSportMatchLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtOvertimeWinType;

    @NonNull
    public final TextView txtScore;

    /**
     * Stores references only; bind has null-checked each view first.
     */
    private ItemMatchCenterSportMatchLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
            @NonNull TextView txtName, @NonNull TextView txtOvertimeWinType, @NonNull TextView txtScore) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.txtName = txtName;
        this.txtOvertimeWinType = txtOvertimeWinType;
        this.txtScore = txtScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run imgLogo, txtName, txtOvertimeWinType, txtScore; if both txtName and txtScore
     * were absent, the exception names txtName. The LinearLayout cast happens only in the return,
     * so a root of another type throws ClassCastException after all four lookups pass.
     */
    @NonNull
    public static ItemMatchCenterSportMatchLineBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break skips the return with id still holding the failed child's id.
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

            id = R.id.txtOvertimeWinType;
            TextView txtOvertimeWinType = ViewBindings.findChildViewById(rootView, id);
            if (txtOvertimeWinType == null) {
                break missingId;
            }

            id = R.id.txtScore;
            TextView txtScore = ViewBindings.findChildViewById(rootView, id);
            if (txtScore == null) {
                break missingId;
            }

            return new ItemMatchCenterSportMatchLineBinding((LinearLayout) rootView, imgLogo, txtName,
                    txtOvertimeWinType, txtScore);
        }
        // getResourceName turns that id into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
