/*
 * Declares the Koin bindings for the More section, scoping each presenter to the fragment that
 * uses it so the instance lives as long as that fragment's scope.
 */
package com.valvorix.betting.more.presentation.koin

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.more.domain.interactor.MoreInteractor
import com.valvorix.betting.more.domain.interactor.MoreInteractorImpl
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowPresenter
import com.valvorix.betting.more.presentation.screen.main.MainMoreFragment
import com.valvorix.betting.more.presentation.screen.main.MainMorePresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val moreModule = module {
    scope<MoreFlowFragment> {
        // The start screen type must be passed as a parameter when the presenter is first
        // resolved; later lookups in the same scope return the cached instance.
        scoped { (startBlogsScreen: PostListTypeEnum) ->
            MoreFlowPresenter(
                startBlogsScreen,
                router = get(named("more_navigationRouter")),
                navigatorHolder = get(named("more_navigationHolder"))
            )
        }
    }
    scope<MainMoreFragment> {
        scoped {
            MainMorePresenter(
                moreInteractor = get(),
                authNotificationsInteractor = get(),
                router = get(named("more_navigationRouter"))
            )
        }
        // Bound inside the MainMoreFragment scope, so the presenter's get() for MoreInteractor
        // receives this scoped instance.
        scoped<MoreInteractor> {
            MoreInteractorImpl(
                userRepository = get(),
                dailyPrizesInteractor = get(),
                adsRepository = get(),
                forecastsDataHelper = get()
            )
        }
    }
}
