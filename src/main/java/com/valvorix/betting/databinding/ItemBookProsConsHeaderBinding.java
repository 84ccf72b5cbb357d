/*
 * Binds the pros-and-cons header layout, which exposes only its FrameLayout root. inflate creates
 * it and bind wraps it without any child lookups.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valvorix.betting.R;

public final class ItemBookProsConsHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ItemBookProsConsHeaderBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemBookProsConsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_book_pros_cons_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to find, the only checks are a null root, which throws with the message
     * "rootView", and the FrameLayout cast.
     */
    public static ItemBookProsConsHeaderBinding bind(View rootView) {
        if (rootView != null) {
            return new ItemBookProsConsHeaderBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
