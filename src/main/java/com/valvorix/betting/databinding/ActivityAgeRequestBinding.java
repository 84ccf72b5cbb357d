/*
 * Binds an inflated layout to typed references: a root LinearLayout holding the btNo and btYes
 * buttons. bind looks up each child once and fails fast if one is absent. The root is exposed as
 * both llRootLayout and getRoot.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvorix.betting.R;

public final class ActivityAgeRequestBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btNo;

    @NonNull
    public final MaterialButton btYes;

    @NonNull
    public final LinearLayout llRootLayout;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAgeRequestBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btNo, @NonNull MaterialButton btYes, @NonNull LinearLayout llRootLayout) {
        this.rootView = rootView;
        this.btNo = btNo;
        this.btYes = btYes;
        this.llRootLayout = llRootLayout;
    }

    @NonNull
    public static ActivityAgeRequestBinding bind(@NonNull View view) {
        // id is set to each view before its lookup, so a failed lookup reports that view's
        // resource name.
        int id = R.id.btNo;
        MaterialButton materialButton1 = ViewBindings.findChildViewById(view, R.id.btNo);
        if (materialButton1 != null) {
            id = R.id.btYes;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(view, R.id.btYes);
            if (materialButton2 != null) {
                // The bound view is itself the root, so it fills both the root and llRootLayout.
                // The cast throws ClassCastException if the view is not a LinearLayout.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ActivityAgeRequestBinding(linearLayout, materialButton1, materialButton2, linearLayout);
            }
        }
        String str = view.getResources().getResourceName(id);
        // Reached when either button is missing; the message names the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
