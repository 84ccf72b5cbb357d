/*
 * Gives typed access to the views of an SMS-code entry screen under a ConstraintLayout root. bind
 * searches for eight child IDs in a fixed order and stores them through the private constructor.
 * The first absent ID aborts the search with a NullPointerException naming it. No included layouts
 * are involved, so every field is a view found directly by its ID.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvorix.betting.R;

public final class FragmentSmsVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a TextView, so only TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView btnSendCode;

    @NonNull
    public final TextInputEditText etSmsCode;

    @NonNull
    public final LinearLayout ltInputContainer;

    @NonNull
    public final TextInputLayout tilSmsCode;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView txtSendCodeAgain;

    @NonNull
    public final TextView txtToast;

    @NonNull
    public final TextView txtVerificationDescription;

    /**
     * Private, so bind is the only way to create an instance, and it calls this only after all
     * eight views were found.
     */
    private FragmentSmsVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSendCode, @NonNull TextInputEditText etSmsCode,
            @NonNull LinearLayout ltInputContainer, @NonNull TextInputLayout tilSmsCode,
            @NonNull MaterialToolbar toolbar, @NonNull TextView txtSendCodeAgain,
            @NonNull TextView txtToast, @NonNull TextView txtVerificationDescription) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.etSmsCode = etSmsCode;
        this.ltInputContainer = ltInputContainer;
        this.tilSmsCode = tilSmsCode;
        this.toolbar = toolbar;
        this.txtSendCodeAgain = txtSendCodeAgain;
        this.txtToast = txtToast;
        this.txtVerificationDescription = txtVerificationDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmsVerificationBinding bind(@NonNull View view) {
        // Declared before the labeled block so its last value survives a break and identifies the
        // missing view.
        int id;
        // Each null result breaks out of this block and skips the constructor. The lookups run in
        // field order, so the first absent view in that order is the one reported.
        missingId: {
            id = R.id.btnSendCode;
            TextView btnSendCode = ViewBindings.findChildViewById(view, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.etSmsCode;
            TextInputEditText etSmsCode = ViewBindings.findChildViewById(view, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.ltInputContainer;
            LinearLayout ltInputContainer = ViewBindings.findChildViewById(view, id);
            if (ltInputContainer == null) {
                break missingId;
            }

            id = R.id.tilSmsCode;
            TextInputLayout tilSmsCode = ViewBindings.findChildViewById(view, id);
            if (tilSmsCode == null) {
                break missingId;
            }

            // R.id.toolbar is also used by the phone binding. Each bind searches only beneath the
            // root it is given, so the shared name does not mix views between screens.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtSendCodeAgain;
            TextView txtSendCodeAgain = ViewBindings.findChildViewById(view, id);
            if (txtSendCodeAgain == null) {
                break missingId;
            }

            id = R.id.txtToast;
            TextView txtToast = ViewBindings.findChildViewById(view, id);
            if (txtToast == null) {
                break missingId;
            }

            id = R.id.txtVerificationDescription;
            TextView txtVerificationDescription = ViewBindings.findChildViewById(view, id);
            if (txtVerificationDescription == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentSmsVerificationBinding((ConstraintLayout) view, btnSendCode,
                    etSmsCode, ltInputContainer, tilSmsCode, toolbar, txtSendCodeAgain, txtToast,
                    txtVerificationDescription);
        }
        // Example: with btnSendCode and etSmsCode present but ltInputContainer absent, two lookups
        // succeed and the third breaks out. The message then reports the resource name of
        // R.id.ltInputContainer.
        String missingId = view.getResources().getResourceName(id);
        // Failing here keeps the public fields free of nulls, so code using this binding never has
        // to check them.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
