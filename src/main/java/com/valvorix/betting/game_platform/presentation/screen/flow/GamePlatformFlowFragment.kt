/*
 * Hosts the game platform flow. newInstance packs a GameHeaderModel and a deep-link flag into
 * arguments, and the Koin-injected presenter is built from them. The fragment lends its
 * child-container navigator to the presenter only between onResume and onPause. Back presses pop
 * inner screens but leave the game screen to the caller.
 */
package com.valvorix.betting.game_platform.presentation.screen.flow

import android.os.Parcelable
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.game.GameFragment
import com.valvorix.betting.navigation.BackPressedListener
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class GamePlatformFlowFragment : BaseMvpScopedFragment(R.layout.fragment_game_platform_flow), MvpView,
    BackPressedListener {

    /**
     * Lazy because requireActivity() fails before attachment; screens are placed in fcvContainer
     * through childFragmentManager.
     */
    private val navigator by lazy { AppNavigator(requireActivity(), R.id.fcvContainer, childFragmentManager) }

    /**
     * Reads both arguments set by newInstance; the !! throws if the model argument is absent.
     */
    private val presenter by moxyPresenter {
        inject<GamePlatformFlowPresenter> {
            parametersOf(
                requireArguments().getParcelable<Parcelable>(ARG_GAME_HEADER_MODEL)!!,
                requireArguments().getBoolean(ARG_FROM_DEEP_LINK)
            )
        }.value
    }

    override fun onResume() {
        super.onResume()
        presenter.addNavigator(navigator)
    }

    /**
     * While paused, navigation commands are not applied to this fragment's child manager until
     * onResume sets the navigator again.
     */
    override fun onPause() {
        presenter.removeNavigator()
        super.onPause()
    }

    /**
     * Pops and returns true when any child other than GameFragment is on top; returns false with
     * no children or with the game screen on top.
     */
    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.fragments.lastOrNull()
        if (currentFragment != null && currentFragment !is GameFragment) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    companion object {

        private const val ARG_GAME_HEADER_MODEL = "arg_model"
        private const val ARG_FROM_DEEP_LINK = "arg_from_deep_link"

        fun newInstance(gameHeaderModel: GameHeaderModel, fromDeepLink: Boolean): GamePlatformFlowFragment {
            return GamePlatformFlowFragment().apply {
                arguments = bundleOf(
                    ARG_GAME_HEADER_MODEL to gameHeaderModel,
                    ARG_FROM_DEEP_LINK to fromDeepLink
                )
            }
        }
    }
}
