/*
 * Binds the item_paragraph_model layout, a lone TextView that is both the root and the
 * txtParagraph field. inflate builds it and calls bind, which only checks for null and casts, with
 * no child lookups that could fail.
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
public final class ItemParagraphModelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * References the same TextView as rootView.
     */
    @NonNull
    public final TextView txtParagraph;

    private ItemParagraphModelBinding(@NonNull TextView rootView, @NonNull TextView txtParagraph) {
        this.rootView = rootView;
        this.txtParagraph = txtParagraph;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParagraphModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. It must be non-null when attachToParent is true,
        // because it is then used for addView.
        final View root = inflater.inflate(R.layout.item_paragraph_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemParagraphModelBinding.bind(root);
    }

    @NonNull
    public static ItemParagraphModelBinding bind(@NonNull View rootView) {
        // Guards at runtime, since the annotation alone does not prevent a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView txtParagraph = (TextView) rootView;

        return new ItemParagraphModelBinding((TextView) rootView, txtParagraph);
    }
}
