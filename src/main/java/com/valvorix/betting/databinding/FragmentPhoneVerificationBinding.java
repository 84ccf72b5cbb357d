/*
 * Holds typed references to the views of the phone-number entry screen, so callers can reach them
 * without repeated lookups. The static bind method is the only way to build an instance. It
 * searches the given root for eleven child IDs in a fixed order. It then either passes all of them
 * to the private constructor, or stops at the first absent one and throws. getRoot hands back the
 * same view that was passed to bind, typed as ConstraintLayout.
 */
package com.valvorix.betting.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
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

public final class FragmentPhoneVerificationBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root only through getRoot, which returns it with its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSendPhone;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final AutoCompleteTextView etPhoneCode;

    @NonNull
    public final LinearLayout ltInputContainer;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputLayout tilPhoneCode;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView txtPhoneCodeTitle;

    @NonNull
    public final TextView txtPhoneTitle;

    @NonNull
    public final TextView txtToast;

    @NonNull
    public final TextView txtVerificationDescription;

    /**
     * Private and called only from bind after every lookup has succeeded, so each final field is
     * set once and is never null for the life of the object.
     */
    private FragmentPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSendPhone, @NonNull TextInputEditText etPhone,
            @NonNull AutoCompleteTextView etPhoneCode, @NonNull LinearLayout ltInputContainer,
            @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPhoneCode,
            @NonNull MaterialToolbar toolbar, @NonNull TextView txtPhoneCodeTitle,
            @NonNull TextView txtPhoneTitle, @NonNull TextView txtToast,
            @NonNull TextView txtVerificationDescription) {
        this.rootView = rootView;
        this.btnSendPhone = btnSendPhone;
        this.etPhone = etPhone;
        this.etPhoneCode = etPhoneCode;
        this.ltInputContainer = ltInputContainer;
        this.tilPhone = tilPhone;
        this.tilPhoneCode = tilPhoneCode;
        this.toolbar = toolbar;
        this.txtPhoneCodeTitle = txtPhoneCodeTitle;
        this.txtPhoneTitle = txtPhoneTitle;
        this.txtToast = txtToast;
        this.txtVerificationDescription = txtVerificationDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneVerificationBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, which the error path below turns into a name.
        int id;
        // Each step assigns id first and only then searches, and a null result breaks out of this
        // block before the constructor call. Because the checks run in this fixed order, when
        // several views are absent only the first of them is reported.
        missingId: {
            id = R.id.btnSendPhone;
            // findChildViewById searches beneath view and returns null when the ID is not found
            // there, which is the only case the null checks handle.
            TextView btnSendPhone = ViewBindings.findChildViewById(view, id);
            if (btnSendPhone == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(view, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etPhoneCode;
            AutoCompleteTextView etPhoneCode = ViewBindings.findChildViewById(view, id);
            if (etPhoneCode == null) {
                break missingId;
            }

            id = R.id.ltInputContainer;
            LinearLayout ltInputContainer = ViewBindings.findChildViewById(view, id);
            if (ltInputContainer == null) {
                break missingId;
            }

            id = R.id.tilPhone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(view, id);
            if (tilPhone == null) {
                break missingId;
            }

            id = R.id.tilPhoneCode;
            TextInputLayout tilPhoneCode = ViewBindings.findChildViewById(view, id);
            if (tilPhoneCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtPhoneCodeTitle;
            TextView txtPhoneCodeTitle = ViewBindings.findChildViewById(view, id);
            if (txtPhoneCodeTitle == null) {
                break missingId;
            }

            id = R.id.txtPhoneTitle;
            TextView txtPhoneTitle = ViewBindings.findChildViewById(view, id);
            if (txtPhoneTitle == null) {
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

            // Reached only when all eleven lookups found a view. The cast throws
            // ClassCastException if bind is given a root that is not a ConstraintLayout.
            return new FragmentPhoneVerificationBinding((ConstraintLayout) view, btnSendPhone,
                    etPhone, etPhoneCode, ltInputContainer, tilPhone, tilPhoneCode, toolbar,
                    txtPhoneCodeTitle, txtPhoneTitle, txtToast, txtVerificationDescription);
        }
        // Example: if btnSendPhone is found but etPhone is not, id still equals R.id.etPhone here,
        // and getResourceName yields a string of the form package:id/etPhone.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here instead of returning null means a layout that lacks a required view fails
        // at bind time rather than later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
