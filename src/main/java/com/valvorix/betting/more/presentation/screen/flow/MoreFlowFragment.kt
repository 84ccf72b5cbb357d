/*
 * Hosts a nested navigation stack for the more section: a Moxy presenter taken from the Koin scope
 * drives a Cicerone router, and a navigator built here draws its screens into flContainer through
 * the child fragment manager. The navigator is handed to the presenter in onResume and taken back
 * in onPause, so router commands are applied only while this fragment is resumed. Profile and
 * blogs requests made before the view exists are stored and replayed once in onViewCreated. Back
 * presses and the reselect action pop the child stack until the main more screen is on top.
 */
package com.valvorix.betting.more.presentation.screen.flow

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.more.presentation.screen.main.MainMoreFragment
import com.valvorix.betting.navigation.BackPressedListener
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class MoreFlowFragment : BaseMvpScopedFragment(R.layout.fragment_more_flow), MvpView,
    BackPressedListener, GoToStartOrScrollUpListener {
    // Navigation requests that arrive before the view exists are remembered and replayed in onViewCreated.
    private var createdHandled = false
    private var showProfileBeforeCreated = false
    private var showPostListTypeBeforeCreated = false
    private var userIdBeforeCreated = ""
    private var postListTypeBeforeCreated: PostListTypeEnum = PostListTypeEnum.ANALYTICS
    @OptIn(KoinInternalApi::class)
    private val presenter: MoreFlowPresenter by moxyPresenter {
        getKoinScope().get<MoreFlowPresenter> {
            // The start type comes from the arguments set by newInstance and is null when none was
            // given, which makes the presenter open only the main more screen.
            parametersOf(arguments?.getParcelable<PostListTypeEnum>(START_BLOGS_SCREEN))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createdHandled = true
        if (showProfileBeforeCreated) {
            showProfile(userIdBeforeCreated)
        } else if (showPostListTypeBeforeCreated) {
            showBlogs(postListTypeBeforeCreated)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.addNavigator(
            object : AppNavigator(requireActivity(), R.id.flContainer, childFragmentManager) {
                override fun errorOnApplyCommand(command: Command, error: RuntimeException) {
                    // Rethrows with the command text, so a navigation command that cannot be
                    // applied crashes instead of being silently dropped.
                    throw RuntimeException("$command ${error.message}")
                }
            }
        )
    }

    override fun onPause() {
        presenter.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        // Resetting the flag makes calls that arrive after the view is gone be stored again and
        // replayed at the next onViewCreated.
        createdHandled = false
        super.onDestroyView()
    }

    fun showProfile(userId: String) {
        userIdBeforeCreated = userId
        // If showProfile and then showBlogs are both called before the view exists, both flags
        // stay set, and onViewCreated replays only the profile.
        showProfileBeforeCreated = !createdHandled
        if (createdHandled) presenter.showProfile(userId)
    }

    fun showBlogs(postListTypeEnum: PostListTypeEnum) {
        postListTypeBeforeCreated = postListTypeEnum
        showPostListTypeBeforeCreated = !createdHandled
        if (createdHandled) presenter.showBlogs(postListTypeEnum)
    }

    override fun goToStartOrScrollUp() {
        val fr = childFragmentManager.fragments.lastOrNull()
        // A child other than MainMoreFragment on top, such as a profile screen, is popped; with
        // the main screen on top the call is forwarded to it; with no children nothing happens.
        if (fr != null && fr !is MainMoreFragment) {
            childFragmentManager.popBackStack()
        } else {
            if (fr is GoToStartOrScrollUpListener) fr.goToStartOrScrollUp()
        }
    }

    override fun onBackPressed(): Boolean {
        val fr = childFragmentManager.fragments.lastOrNull()
        if (fr != null && fr !is MainMoreFragment) {
            childFragmentManager.popBackStack()
            return true
        }
        // Returning false leaves the back press to the caller once only the main screen remains.
        return false
    }

    companion object {
        private const val START_BLOGS_SCREEN = "start_blogs_screen"
        fun newInstance(plte: PostListTypeEnum?): MoreFlowFragment = MoreFlowFragment().apply {
            arguments = bundleOf(START_BLOGS_SCREEN to plte)
        }
    }
}
