/*
 * Gives typed access to a user summary item: avatar, money and open-profile images plus name,
 * money and ROI texts under a ConstraintLayout root. inflate creates the layout unattached,
 * optionally adds it to the parent, and passes the root to bind; bind resolves each child by id in
 * order and either returns a filled instance or throws naming the first missing view.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemUserDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns the root to both, so changes made through cvRoot
     * affect the view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout cvRoot;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgMoney;

    @NonNull
    public final ImageView imgOpenProfile;

    @NonNull
    public final TextView txtMoney;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtRoiTitle;

    @NonNull
    public final TextView txtRoiValue;

    /**
     * Private so that bind is the only path in, which means every field was found before
     * construction.
     */
    private ItemUserDataBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cvRoot,
                                @NonNull ImageView imgAvatar, @NonNull ImageView imgMoney, @NonNull ImageView imgOpenProfile,
                                @NonNull TextView txtMoney, @NonNull TextView txtName, @NonNull TextView txtRoiTitle,
                                @NonNull TextView txtRoiValue) {
        this.rootView = rootView;
        this.cvRoot = cvRoot;
        this.imgAvatar = imgAvatar;
        this.imgMoney = imgMoney;
        this.imgOpenProfile = imgOpenProfile;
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
    public static ItemUserDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, not parent; attaching
        // is then done by addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_user_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserDataBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root is cast first, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child lookup.
            ConstraintLayout cvRoot = (ConstraintLayout) rootView;

            // Each step sets id before its lookup; a break leaves id on the view that was not
            // found, which the error path below turns into its resource name.
            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgMoney;
            ImageView imgMoney = ViewBindings.findChildViewById(rootView, id);
            if (imgMoney == null) {
                break missingId;
            }

            id = R.id.imgOpenProfile;
            ImageView imgOpenProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenProfile == null) {
                break missingId;
            }

            id = R.id.txtMoney;
            TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
            if (txtMoney == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtRoiTitle;
            TextView txtRoiTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtRoiTitle == null) {
                break missingId;
            }

            id = R.id.txtRoiValue;
            TextView txtRoiValue = ViewBindings.findChildViewById(rootView, id);
            if (txtRoiValue == null) {
                break missingId;
            }

            return new ItemUserDataBinding((ConstraintLayout) rootView, cvRoot, imgAvatar, imgMoney,
                    imgOpenProfile, txtMoney, txtName, txtRoiTitle, txtRoiValue);
        }
        // Example: with txtMoney absent, the three images resolve, id is set to R.id.txtMoney, the
        // lookup returns null, and the thrown message ends with txtMoney's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
