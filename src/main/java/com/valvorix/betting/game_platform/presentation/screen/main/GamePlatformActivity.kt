/*
 * Hosts the game platform flow. The presenter is built from the launch intent's header model and
 * deep-link flag, and a Cicerone navigator bound to fcvContainer is attached only between resume
 * and pause. A back press goes first to the top fragment, then to the fragment back stack, and
 * finally to closing the activity. That final close opens MainActivity when the activity is the
 * task root or was started from a deep link.
 */
package com.valvorix.betting.game_platform.presentation.screen.main

import android.content.Intent
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.navigation.BackPressedListener
import com.valvorix.betting.utils.createIntent
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class GamePlatformActivity : BaseMvpScopedActivity(R.layout.activity_game_platform), MvpView {

    private val startedFromDeepLink by lazy {
        intent.getBooleanExtra(ARG_FROM_DEEP_LINK, false)
    }

    @OptIn(KoinInternalApi::class)
    private val presenter: GamePlatformPresenter by moxyPresenter {
        // Both parameters come from the launching intent, and a later intent passed to onNewIntent
        // never changes them.
        getKoinScope().get<GamePlatformPresenter> {
            parametersOf(intent.getParcelableExtra<GameHeaderModel?>(ARG_MODEL), startedFromDeepLink)
        }
    }

    private val navigator: AppNavigator by lazy {
        AppNavigator(this, R.id.fcvContainer)
    }

    companion object {

        private const val ARG_MODEL = "arg_model"
        private const val ARG_FROM_DEEP_LINK = "arg_from_deep_link"

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a new intent carrying a model acts, and it replaces the current screen instead of
        // starting a new root.
        intent?.getParcelableExtra<GameHeaderModel>(ARG_MODEL)?.let { model ->
            presenter.changeScreen(model)
        }
    }

    override fun onPause() {
        super.onPause()
        // With the navigator removed, Cicerone holds router commands until onResumeFragments sets
        // the navigator again.
        presenter.deleteNavigator()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        presenter.addNavigator(navigator)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        // Return only when the top fragment is a BackPressedListener and its onBackPressed
        // returned true. A fragment without the listener falls through.
        if ((fragment !is BackPressedListener || !fragment.onBackPressed()).not()) return
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            onBack()
        }
    }

    private fun onBack() {
        if (isTaskRoot || startedFromDeepLink) {
            startActivity(createIntent(this, MainActivity::class.java))
        }
        finishAfterTransition()
    }

}
