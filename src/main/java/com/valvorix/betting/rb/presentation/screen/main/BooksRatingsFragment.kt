/*
 * Hosts the same book-ratings flow inside a fragment, navigating in its child fragment manager.
 * The presenter is injected without parameters, and the navigator is attached on resume and
 * detached on pause. On the first resume the start screen opens only if the container is still
 * empty. Back presses pop child screens unless the top one is TopBooksFragment.
 */
package com.valvorix.betting.rb.presentation.screen.main

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.navigation.BackPressedListener
import com.valvorix.betting.rb.presentation.screen.top.TopBooksFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class BooksRatingsFragment : BaseMvpScopedFragment(R.layout.activity_books_ratings), MvpView, BackPressedListener {
    /**
     * Makes the start-screen check run on the first resume of this instance only.
     */
    private var firstViewAttach = false
    private val presenter: MainBooksRatingsPresenter by moxyPresenter {
        inject<MainBooksRatingsPresenter>().value
    }
    private val navigator: Navigator by lazy {
        AppNavigator(requireActivity(), R.id.ltContainer, childFragmentManager)
    }

    override fun onPause() {
        super.onPause()
        presenter.deleteNavigator()
    }

    override fun onResume() {
        super.onResume()
        presenter.addNavigator(navigator)
        if (!firstViewAttach) {
            firstViewAttach = true
            // Queued child transactions are flushed first, so a screen already added is seen by
            // findFragmentById and is not opened twice.
            childFragmentManager.executePendingTransactions()
            if (childFragmentManager.findFragmentById(R.id.ltContainer) == null) {
                presenter.navigateToStartScreen()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val currentFragment = childFragmentManager.fragments.lastOrNull()
        // False for TopBooksFragment or no child lets the host handle the back press.
        return if (currentFragment != null && currentFragment !is TopBooksFragment) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    companion object
}
