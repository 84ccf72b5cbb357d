/*
 * Hosts the email confirmation step that is reached with a token. newInstance stores the token in
 * the arguments. The presenter comes from the fragment's Koin scope, with that token as a
 * parameter, and runs the confirmation. The fragment only reacts to it: it shows a progress dialog
 * while loading and an error dialog whose retry calls the presenter again.
 */
package com.valvorix.betting.verification.presentation.screen.email_confirmation

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.ui.dialog.showErrorNoInternetDialog
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class EmailConfirmationFragment : BaseMvpScopedFragment(R.layout.fragment_email_confirmation),
    EmailConfirmationView {

    companion object {
        private const val TOKEN_ARGUMENT_BUNDLE_KEY = "token_from_app_link"

        fun newInstance(token: String): EmailConfirmationFragment {
            return EmailConfirmationFragment().apply {
                arguments = Bundle().apply { putString(TOKEN_ARGUMENT_BUNDLE_KEY, token) }
            }
        }
    }

    /**
     * Read lazily from the arguments; if the key is absent, an empty string is passed on to the
     * presenter.
     */
    private val tokenFromAppLink: String by lazy { arguments?.getString(TOKEN_ARGUMENT_BUNDLE_KEY) ?: "" }

    @OptIn(KoinInternalApi::class)
    private val presenter by moxyPresenter {
        getKoinScope().get<EmailConfirmationPresenter> {
            parametersOf(tokenFromAppLink)
        }
    }

    private val progressDialog: MaterialDialog by lazy {
        requireContext().getSimpleProgressDialog()
    }

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onLoading(show: Boolean) {
        // The presenter sends only true, so the dialog stays shown until onDestroy dismisses it.
        if (show) progressDialog.show() else progressDialog.dismiss()
    }

    override fun onEmailConfirmationError() {
        requireContext().showErrorNoInternetDialog(
            repeatClickListener = presenter::confirmEmail,
            isCancelVisible = false
        )
    }
}
