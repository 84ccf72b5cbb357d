/*
 * Runs the book-ratings flow as its own activity. It reads the screen, book id, name and colour
 * extras from the launching intent and passes them to a Koin-injected presenter that Moxy keeps. A
 * Cicerone navigator on ltContainer is attached only between onResumeFragments and onPause. A
 * later intent can switch the screen, and back presses go first to the top fragment, then the back
 * stack, then closing the activity.
 */
package com.valvorix.betting.rb.presentation.screen.main

import android.content.Intent
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.navigation.BackPressedListener
import com.valvorix.betting.utils.createIntent
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BooksRatingsActivity : BaseMvpScopedActivity(R.layout.activity_books_ratings), MvpView {
    /**
     * Read on first use, from the intent that started the activity; false when the extra is
     * absent.
     */
    private val startedFromDeepLink by lazy {
        intent.getBooleanExtra("arg_from_deep_link", false)
    }
    /**
     * Missing extras become empty strings, which the presenter treats as a request for the top
     * screen.
     */
    private val presenter: MainBooksRatingsPresenter by moxyPresenter {
        inject<MainBooksRatingsPresenter> {
            parametersOf(
                intent.getStringExtra("arg_screen").orEmpty(),
                intent.getStringExtra("arg_book_id").orEmpty(),
                intent.getStringExtra("arg_book_name").orEmpty(),
                intent.getStringExtra("arg_book_color").orEmpty()
            )
        }.value
    }
    private val navigator by lazy {
        AppNavigator(this, R.id.ltContainer)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents carrying arg_screen reroute; a missing book id becomes empty, so navigation
        // falls back to the top screen.
        intent?.getStringExtra("arg_screen")?.let {
            presenter.changeScreen(it, intent.getStringExtra("arg_book_id").orEmpty())
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.deleteNavigator()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        presenter.addNavigator(navigator)
    }

    override fun onBackPressed() {
        // The topmost fragment gets the first chance to consume the back press
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        if (currentFragment is BackPressedListener && currentFragment.onBackPressed()) return
        // One back stack entry or fewer counts as the last screen, so the activity closes instead
        // of popping.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            onBack()
        }
    }

    private fun onBack() {
        // As task root or when opened from a deep link, MainActivity is started first so closing
        // does not leave the app.
        if (isTaskRoot || startedFromDeepLink) {
            startActivity(createIntent(this, MainActivity::class.java))
        }
        finishAfterTransition()
    }

    companion object
}
