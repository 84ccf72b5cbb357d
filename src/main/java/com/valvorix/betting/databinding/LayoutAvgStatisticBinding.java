/*
 * Holds references to eight TextViews inside a MaterialCardView root, paired as name and value for
 * average bet, average coefficient, max lose and max win. Only bind is provided, so callers
 * inflate the layout elsewhere and pass its root. bind resolves the eight texts by id in a fixed
 * order and, on success, casts the root and passes everything to the private constructor; getRoot
 * returns the card.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valvorix.betting.R;

public final class LayoutAvgStatisticBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView txtAvgBetName;

    @NonNull
    public final TextView txtAvgBetValue;

    @NonNull
    public final TextView txtAvgCoefficientName;

    @NonNull
    public final TextView txtAvgCoefficientValue;

    @NonNull
    public final TextView txtMaxLoseName;

    @NonNull
    public final TextView txtMaxLoseValue;

    @NonNull
    public final TextView txtMaxWinName;

    @NonNull
    public final TextView txtMaxWinValue;

    /**
     * Private so bind is the only caller. All eight parameters share the TextView type, so type
     * checking cannot catch a swapped argument; the order must match the field names.
     */
    private LayoutAvgStatisticBinding(@NonNull MaterialCardView rootView,
                                      @NonNull TextView txtAvgBetName, @NonNull TextView txtAvgBetValue,
                                      @NonNull TextView txtAvgCoefficientName, @NonNull TextView txtAvgCoefficientValue,
                                      @NonNull TextView txtMaxLoseName, @NonNull TextView txtMaxLoseValue,
                                      @NonNull TextView txtMaxWinName, @NonNull TextView txtMaxWinValue) {
        this.rootView = rootView;
        this.txtAvgBetName = txtAvgBetName;
        this.txtAvgBetValue = txtAvgBetValue;
        this.txtAvgCoefficientName = txtAvgCoefficientName;
        this.txtAvgCoefficientValue = txtAvgCoefficientValue;
        this.txtMaxLoseName = txtMaxLoseName;
        this.txtMaxLoseValue = txtMaxLoseValue;
        this.txtMaxWinName = txtMaxWinName;
        this.txtMaxWinValue = txtMaxWinValue;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAvgStatisticBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block and the id variable form the error path: each lookup sets id first,
        // and a null result breaks out with id still naming that view.
        missingId: {
            id = R.id.txtAvgBetName;
            TextView txtAvgBetName = ViewBindings.findChildViewById(rootView, id);
            if (txtAvgBetName == null) {
                break missingId;
            }

            id = R.id.txtAvgBetValue;
            TextView txtAvgBetValue = ViewBindings.findChildViewById(rootView, id);
            if (txtAvgBetValue == null) {
                break missingId;
            }

            id = R.id.txtAvgCoefficientName;
            TextView txtAvgCoefficientName = ViewBindings.findChildViewById(rootView, id);
            if (txtAvgCoefficientName == null) {
                break missingId;
            }

            id = R.id.txtAvgCoefficientValue;
            TextView txtAvgCoefficientValue = ViewBindings.findChildViewById(rootView, id);
            if (txtAvgCoefficientValue == null) {
                break missingId;
            }

            id = R.id.txtMaxLoseName;
            TextView txtMaxLoseName = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxLoseName == null) {
                break missingId;
            }

            id = R.id.txtMaxLoseValue;
            TextView txtMaxLoseValue = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxLoseValue == null) {
                break missingId;
            }

            id = R.id.txtMaxWinName;
            TextView txtMaxWinName = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxWinName == null) {
                break missingId;
            }

            id = R.id.txtMaxWinValue;
            TextView txtMaxWinValue = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxWinValue == null) {
                break missingId;
            }

            // Casting here throws ClassCastException if the root is not a MaterialCardView; it
            // runs only after all eight children were found.
            return new LayoutAvgStatisticBinding((MaterialCardView) rootView, txtAvgBetName,
                    txtAvgBetValue, txtAvgCoefficientName, txtAvgCoefficientValue, txtMaxLoseName,
                    txtMaxLoseValue, txtMaxWinName, txtMaxWinValue);
        }
        // Example: if txtMaxWinValue is the only view missing, the seven earlier lookups pass, id
        // is R.id.txtMaxWinValue, and the NullPointerException message ends with that id's full
        // resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
