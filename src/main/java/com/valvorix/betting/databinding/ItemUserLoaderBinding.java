/*
 * Binds a placeholder form of the user summary item whose views are LoaderImageView and
 * LoaderTextView instances under a ConstraintLayout root. inflate creates the layout unattached,
 * optionally adds it to the parent, and passes its root to bind. bind looks up six children by id
 * in a fixed order, stopping at the first one absent, and only then casts the root and builds the
 * instance.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;
import com.valvorix.betting.ui.progress.adapter.LoaderImageView;
import com.valvorix.betting.ui.progress.adapter.LoaderTextView;

public final class ItemUserLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under R.id.imgAvatar must be a LoaderImageView: findChildViewById is generic, so a
     * view of another class fails with ClassCastException when assigned in bind, not with the
     * missing-view error.
     */
    @NonNull
    public final LoaderImageView imgAvatar;

    @NonNull
    public final LoaderImageView imgMoney;

    @NonNull
    public final LoaderTextView txtMoney;

    @NonNull
    public final LoaderTextView txtName;

    @NonNull
    public final LoaderTextView txtRoiTitle;

    @NonNull
    public final LoaderTextView txtRoiValue;

    /**
     * Private; bind is the only caller, so each field holds a view that was found.
     */
    private ItemUserLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull LoaderImageView imgAvatar,
                                  @NonNull LoaderImageView imgMoney, @NonNull LoaderTextView txtMoney,
                                  @NonNull LoaderTextView txtName, @NonNull LoaderTextView txtRoiTitle,
                                  @NonNull LoaderTextView txtRoiValue) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.imgMoney = imgMoney;
        this.txtMoney = txtMoney;
        this.txtName = txtName;
        this.txtRoiTitle = txtRoiTitle;
        this.txtRoiValue = txtRoiValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserLoaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the item root, which bind needs; attaching is a
        // separate addView step.
        View root = inflater.inflate(R.layout.item_user_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserLoaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run imgAvatar, imgMoney, txtMoney, txtName, txtRoiTitle, txtRoiValue; id is
        // reassigned before each so a break reports the one that failed.
        missingId: {
            id = R.id.imgAvatar;
            LoaderImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgMoney;
            LoaderImageView imgMoney = ViewBindings.findChildViewById(rootView, id);
            if (imgMoney == null) {
                break missingId;
            }

            id = R.id.txtMoney;
            LoaderTextView txtMoney = ViewBindings.findChildViewById(rootView, id);
            if (txtMoney == null) {
                break missingId;
            }

            id = R.id.txtName;
            LoaderTextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtRoiTitle;
            LoaderTextView txtRoiTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtRoiTitle == null) {
                break missingId;
            }

            id = R.id.txtRoiValue;
            LoaderTextView txtRoiValue = ViewBindings.findChildViewById(rootView, id);
            if (txtRoiValue == null) {
                break missingId;
            }

            // The root cast comes last here, after all six children are found, so a wrong root
            // type surfaces as ClassCastException only when the layout is otherwise complete.
            return new ItemUserLoaderBinding((ConstraintLayout) rootView, imgAvatar, imgMoney, txtMoney,
                    txtName, txtRoiTitle, txtRoiValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
