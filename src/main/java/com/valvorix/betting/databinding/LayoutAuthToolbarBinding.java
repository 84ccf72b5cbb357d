/*
 * Binds a layout that is a single TextView, so the root and txtBack are the same view and no child
 * lookups or resource ids are needed.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAuthToolbarBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtBack;

    private LayoutAuthToolbarBinding(@NonNull TextView rootView, @NonNull TextView txtBack) {
        this.rootView = rootView;
        this.txtBack = txtBack;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAuthToolbarBinding bind(@NonNull View rootView) {
        // Null is rejected with a NullPointerException whose message is just the parameter name; a
        // root that is not a TextView fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView txtBack = (TextView) rootView;

        return new LayoutAuthToolbarBinding((TextView) rootView, txtBack);
    }
}
