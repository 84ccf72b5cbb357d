/*
 * Binds an inflated layout whose root LinearLayout holds a RecyclerView and a MaterialToolbar.
 * bind finds both children by id and builds the binding only when both are present; otherwise it
 * throws, naming the missing view. The root LinearLayout is stored twice, as rootView and as
 * llRootLayout.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvorix.betting.R;

public final class ActivityBlogCategoriesMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llRootLayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityBlogCategoriesMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRootLayout, @NonNull RecyclerView rvData, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.llRootLayout = llRootLayout;
        this.rvData = rvData;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityBlogCategoriesMenuBinding bind(@NonNull View view) {
        // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
        // any child is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // id always holds the view being sought, so the exception below names the first one not
        // found.
        int id = R.id.rvData;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvData);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (materialToolbar != null)
                return new ActivityBlogCategoriesMenuBinding(linearLayout, linearLayout, recyclerView, materialToolbar);
        }
        String str = view.getResources().getResourceName(id);
        // For example, with rvData present but toolbar absent, id is R.id.toolbar and the message
        // names toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
