/*
 * Turns a screen name and book web name into Cicerone router commands for the book-ratings flow.
 * It passes navigator attach and detach to an optional NavigatorHolder, and a null holder makes
 * both do nothing. The start screen set at construction opens on first view attach, and
 * changeScreen reuses the same routing.
 */
package com.valvorix.betting.rb.presentation.screen.main

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.rb.presentation.navigation.BooksRatingsScreens

class MainBooksRatingsPresenter(
    private val router: Router,
    private val startScreen: String = "",
    private val bookWebName: String = "",
    private val name: String = "",
    private val bookColor: String = "",
    private val navigatorHolder: NavigatorHolder?,
    private val isMainScreen: Boolean = false
) :
    BaseMvpPresenter<MainBookRatingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        navigateToStartScreen()
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder?.setNavigator(navigator)
    }

    fun deleteNavigator() {
        navigatorHolder?.removeNavigator()
    }

    fun navigateToStartScreen() {
        navigate(startScreen, bookWebName, isMainScreen)
    }

    /**
     * A book-specific screen needs a non-empty webName and a non-empty screen other than
     * "top_screen". ("review_screen", "x") opens reviews, while ("book", "x") opens the book
     * screen with the constructor's colour and name. ("review_screen", "") falls back to the top
     * screen.
     */
    private fun navigate(screen: String, webName: String, isMain:Boolean = false) {
        when {
            screen.isNotEmpty() && webName.isNotEmpty() && screen != "top_screen" -> {
                when (screen) {
                    "review_screen" -> {
                        router.navigateTo(BooksRatingsScreens.reviewsScreen(webName))
                    }
                    else -> {
                        router.navigateTo(BooksRatingsScreens.bookScreen(webName, bookColor, name))
                    }
                }
            }
            else -> {
                router.navigateTo(BooksRatingsScreens.topScreen(isMain))
            }
        }
    }

    /**
     * isMain stays false here, so a fallback to the top screen ignores isMainScreen.
     */
    fun changeScreen(newScreen: String, bookWebName: String) {
        navigate(newScreen, bookWebName)
    }
}
