/*
 * Binds the item_more_user_auth layout, whose root is itself the only bound view, a TextView. bind
 * performs no child lookups: it checks the view for null and casts it.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

/**
 * A view binding representing a {@link TextView} root and its widgets.
 */
public final class ItemMoreUserAuthBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Identical to rootView; both come from the same cast in bind.
     */
    @NonNull
    public final TextView txtAuth;

    private ItemMoreUserAuthBinding(@NonNull TextView rootView, @NonNull TextView txtAuth) {
        this.rootView = rootView;
        this.txtAuth = txtAuth;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreUserAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_more_user_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMoreUserAuthBinding.bind(root);
    }

    @NonNull
    public static ItemMoreUserAuthBinding bind(@NonNull View rootView) {
        // The parameter annotation does not stop a null argument at runtime, so this check rejects
        // it with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView.
        TextView txtAuth = (TextView) rootView;

        return new ItemMoreUserAuthBinding((TextView) rootView, txtAuth);
    }
}
