/*
 * Gives typed access to the views of the item_native_ad_forecast layout under a ConstraintLayout
 * root: a register text, logo and disclaimer images, and title and subtitle texts. inflate builds
 * the layout and passes it to bind, or bind may wrap an existing view. bind searches for the five
 * required children in order and constructs the binding only when all are present. Otherwise it
 * throws, naming the first missing one.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvorix.betting.R;

public final class ItemNativeAdForecastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as TextView, so the layout's btnAdRegister view must be a TextView or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final TextView btnAdRegister;
    @NonNull
    public final ImageView imgAdLogo;
    @NonNull
    public final ImageView imgDisclaimer;
    @NonNull
    public final TextView txtAdSubtitle;
    @NonNull
    public final TextView txtAdTitle;

    private ItemNativeAdForecastBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnAdRegister, @NonNull ImageView imgAdLogo,
            @NonNull ImageView imgDisclaimer, @NonNull TextView txtAdSubtitle,
            @NonNull TextView txtAdTitle) {
        this.rootView = rootView;
        this.btnAdRegister = btnAdRegister;
        this.imgAdLogo = imgAdLogo;
        this.imgDisclaimer = imgDisclaimer;
        this.txtAdSubtitle = txtAdSubtitle;
        this.txtAdTitle = txtAdTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNativeAdForecastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. When attachToParent is true, the next line
        // adds the view and needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_native_ad_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemNativeAdForecastBinding.bind(root);
    }

    @NonNull
    public static ItemNativeAdForecastBinding bind(@NonNull View rootView) {
        int id;
        // Each branch records its id before searching, so any break leaves id pointing at the
        // absent view. For example, if the button and logo are found but the disclaimer is
        // missing, id is left as R.id.imgDisclaimer.
        missingId: {
            id = R.id.btnAdRegister;
            TextView btnAdRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnAdRegister != null) {
                id = R.id.imgAdLogo;
                ImageView imgAdLogo = ViewBindings.findChildViewById(rootView, id);
                if (imgAdLogo != null) {
                    id = R.id.imgDisclaimer;
                    ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
                    if (imgDisclaimer != null) {
                        id = R.id.txtAdSubtitle;
                        TextView txtAdSubtitle = ViewBindings.findChildViewById(rootView, id);
                        if (txtAdSubtitle != null) {
                            id = R.id.txtAdTitle;
                            TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
                            if (txtAdTitle != null) {

                                // The root cast happens only here, after all five lookups succeed,
                                // so a non-ConstraintLayout root is reported only when every child
                                // exists.
                                return new ItemNativeAdForecastBinding((ConstraintLayout) rootView, btnAdRegister,
                                    imgAdLogo, imgDisclaimer, txtAdSubtitle, txtAdTitle);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
