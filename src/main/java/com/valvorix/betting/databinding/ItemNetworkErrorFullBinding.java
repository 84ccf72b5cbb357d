/*
 * Binds the item_network_error_full layout, exposing a retry button, a progress bar, two text
 * views and a Lottie animation view under a ConstraintLayout root. Callers inflate it through
 * inflate, which defers to bind, or call bind on a view they already have. bind finds the five
 * children in a set order and returns a binding only when all are present. The first absent one
 * stops the search and is named in a NullPointerException.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

/**
 * A view binding representing a {@link ConstraintLayout} root and its widgets.
 */
public final class ItemNetworkErrorFullBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fabEmptyRetry;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView txtError;
    @NonNull
    public final TextView txtInfo;
    /**
     * A LottieAnimationView from the Lottie library. The view with id vAnimation must be of this
     * type, or the assignment in bind fails.
     */
    @NonNull
    public final LottieAnimationView vAnimation;

    private ItemNetworkErrorFullBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton fabEmptyRetry, @NonNull ProgressBar pbProgress,
            @NonNull TextView txtError, @NonNull TextView txtInfo,
            @NonNull LottieAnimationView vAnimation) {
        this.rootView = rootView;
        this.fabEmptyRetry = fabEmptyRetry;
        this.pbProgress = pbProgress;
        this.txtError = txtError;
        this.txtInfo = txtInfo;
        this.vAnimation = vAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNetworkErrorFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view itself. The branch below adds it only when asked,
        // so parent may be null when attachToParent is false.
        final View root = inflater.inflate(R.layout.item_network_error_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemNetworkErrorFullBinding.bind(root);
    }

    @NonNull
    public static ItemNetworkErrorFullBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported when several views are absent. For example,
        // with both pbProgress and txtInfo missing, the search stops at pbProgress and the message
        // names it.
        missingId: {
            id = R.id.fabEmptyRetry;
            FloatingActionButton fabEmptyRetry = ViewBindings.findChildViewById(rootView, id);
            if (fabEmptyRetry != null) {
                id = R.id.pbProgress;
                ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
                if (pbProgress != null) {
                    id = R.id.txtError;
                    TextView txtError = ViewBindings.findChildViewById(rootView, id);
                    if (txtError != null) {
                        id = R.id.txtInfo;
                        TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
                        if (txtInfo != null) {
                            id = R.id.vAnimation;
                            LottieAnimationView vAnimation = ViewBindings.findChildViewById(rootView, id);
                            if (vAnimation != null) {

                                return new ItemNetworkErrorFullBinding((ConstraintLayout) rootView, fabEmptyRetry,
                                    pbProgress, txtError, txtInfo, vAnimation);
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
        // Reached only by break, with id equal to the id whose lookup just returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
