/*
 * Provides typed fields for the item_not_auth layout: a retry button, an image, three text views
 * and the root LinearLayout, which is also exposed as ltNotAuth. inflate creates the layout and
 * forwards it to bind, and bind can also wrap an existing view. bind checks the required children
 * in a fixed order and constructs the binding only when all five are found. Otherwise it throws
 * with the first missing view's resource name.
 */
package com.valvorix.betting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.betting.R;

/**
 * A view binding representing a {@link LinearLayout} root and its widgets.
 */
public final class ItemNotAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FloatingActionButton fbNotAuthRetry;
    @NonNull
    public final ImageView imageView3;
    /**
     * Not a child view: bind assigns the root itself here, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout ltNotAuth;
    @NonNull
    public final TextView txtNotAuth;
    @NonNull
    public final TextView txtNotAuthAction;
    @NonNull
    public final TextView txtNotAuthInfo;

    private ItemNotAuthBinding(@NonNull LinearLayout rootView,
            @NonNull FloatingActionButton fbNotAuthRetry, @NonNull ImageView imageView3,
            @NonNull LinearLayout ltNotAuth, @NonNull TextView txtNotAuth,
            @NonNull TextView txtNotAuthAction, @NonNull TextView txtNotAuthInfo) {
        this.rootView = rootView;
        this.fbNotAuthRetry = fbNotAuthRetry;
        this.imageView3 = imageView3;
        this.ltNotAuth = ltNotAuth;
        this.txtNotAuth = txtNotAuth;
        this.txtNotAuthAction = txtNotAuthAction;
        this.txtNotAuthInfo = txtNotAuthInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view on its own, and parent only influences layout params
        // here. parent must be non-null only when attachToParent is true.
        final View root = inflater.inflate(R.layout.item_not_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemNotAuthBinding.bind(root);
    }

    @NonNull
    public static ItemNotAuthBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a null result leaves the missing view's id in
        // place. For example, if only txtNotAuthInfo is missing, every earlier check passes and id
        // ends as R.id.txtNotAuthInfo.
        missingId: {
            id = R.id.fbNotAuthRetry;
            FloatingActionButton fbNotAuthRetry = ViewBindings.findChildViewById(rootView, id);
            if (fbNotAuthRetry != null) {
                id = R.id.imageView3;
                ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    // This root cast sits between the image and text lookups, so a root that is
                    // not a LinearLayout fails here before the text views are searched.
                    LinearLayout ltNotAuth = (LinearLayout) rootView;
                    id = R.id.txtNotAuth;
                    TextView txtNotAuth = ViewBindings.findChildViewById(rootView, id);
                    if (txtNotAuth != null) {
                        id = R.id.txtNotAuthAction;
                        TextView txtNotAuthAction = ViewBindings.findChildViewById(rootView, id);
                        if (txtNotAuthAction != null) {
                            id = R.id.txtNotAuthInfo;
                            TextView txtNotAuthInfo = ViewBindings.findChildViewById(rootView, id);
                            if (txtNotAuthInfo != null) {

                                return new ItemNotAuthBinding((LinearLayout) rootView, fbNotAuthRetry, imageView3,
                                    ltNotAuth, txtNotAuth, txtNotAuthAction, txtNotAuthInfo);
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
        // Builds the error text from the recorded id; it is reachable only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
