package com.valvorix.betting.verification.presentation.screen.flow

import android.content.Intent
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.utils.createIntent
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the verification screens (choice, email, email confirmation, phone, SMS code, success).
 * The deep link confirm-email/<token> passes the token in "arg_token"; without it the flow starts
 * at the choice screen.
 */
class VerificationFlowActivity :
    BaseMvpScopedActivity(0),
    VerificationFlowView,
    VerificationExitListener {

    private val presenter: VerificationFlowPresenter by moxyPresenter {
        inject<VerificationFlowPresenter> {
            parametersOf(intent.getStringExtra(ARG_TOKEN).orEmpty())
        }.value
    }

    /**
     * Each screen brings its own toolbar, so the screens go straight into the content frame.
     */
    private val navigator: AppNavigator by lazy {
        AppNavigator(this, android.R.id.content)
    }

    /**
     * A new confirmation link opened while the flow runs goes straight to email confirmation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra(ARG_TOKEN)?.let { presenter.startEmailConfirmationScreen(it) }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        presenter.addNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        presenter.removeNavigator()
    }

    override fun exitVerification() {
        // Opened from a link with nothing beneath, the flow leads into the app rather than out.
        if (isTaskRoot) {
            startActivity(createIntent(this, MainActivity::class.java))
        }
        finishAfterTransition()
    }

    companion object {
        private const val ARG_TOKEN = "arg_token"
    }
}
