/*
 * Binds the same views as the full network error binding (retry button, progress bar, two text
 * views and animation) but has no inflate method. Callers must inflate the layout elsewhere and
 * pass the root to bind. bind finds each required child by id in order and throws on the first
 * that is missing, so a constructed instance never holds a null view.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

/**
 * A view binding representing a {@link ConstraintLayout} root and its widgets.
 */
public final class ItemNewNetworkErrorFullBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is set from the view given to bind, cast to ConstraintLayout.
     */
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
    @NonNull
    public final LottieAnimationView vAnimation;

    private ItemNewNetworkErrorFullBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemNewNetworkErrorFullBinding bind(@NonNull View rootView) {
        int id;
        // id is updated ahead of every lookup so the error path knows which view was missing. For
        // example, a missing txtError leaves id as R.id.txtError after the break.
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

                                // A root that is not a ConstraintLayout causes ClassCastException
                                // here, and only after every child lookup has succeeded.
                                return new ItemNewNetworkErrorFullBinding((ConstraintLayout) rootView,
                                    fabEmptyRetry, pbProgress, txtError, txtInfo, vAnimation);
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
        // getResourceName converts the numeric id into its package:type/entry form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
