/*
 * Turns the flow's navigation requests into Cicerone router calls and lends the fragment's
 * navigator to the shared holder. On the first view attach it builds the root stack once: the main
 * more screen, with a blogs screen on top when a start type was given. Later showProfile and
 * showBlogs push screens onto that stack.
 */
package com.valvorix.betting.more.presentation.screen.flow

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.navigation.AppScreens

class MoreFlowPresenter(
    private val startBlogsScreen: PostListTypeEnum?,
    private val router: Router,
    private val navigatorHolder: NavigatorHolder
) : BaseMvpPresenter<MoreFlowView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        AppScreens.mainMoreScreen().let { screen ->
            if (startBlogsScreen != null) {
                router.newRootChain(
                    screen,
                    AppScreens.blogsScreen(startBlogsScreen)
                )
            } else {
                router.newRootScreen(screen)
            }
        }
    }

    fun addNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        navigatorHolder.removeNavigator()
    }

    fun showProfile(userId: String) {
        router.navigateTo(AppScreens.userProfileScreen(userId))
    }

    fun showBlogs(postListType: PostListTypeEnum) {
        router.navigateTo(AppScreens.blogsScreen(postListType))
    }
}
