/*
 * Wires the search feature into Koin. One shared favorites helper feeds both search interactors,
 * and each get builds a fresh interactor. Each screen's presenter lives in that screen's own
 * scope. The list presenter also needs a start search type that the caller passes in.
 */
package com.valvorix.betting.search.presentation.koin

import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.favorites.interactor.notification.FavoritesNotificator
import com.valvorix.betting.interactor.ChangeFavoritesInteractor
import com.valvorix.betting.repository.SearchRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.search.domain.interactor.favorites_helper.SearchFavoritesHelper
import com.valvorix.betting.search.domain.interactor.favorites_helper.SearchFavoritesHelperImpl
import com.valvorix.betting.search.domain.interactor.on_boarding.OnBoardingSearchInteractor
import com.valvorix.betting.search.domain.interactor.on_boarding.OnBoardingSearchInteractorImpl
import com.valvorix.betting.search.domain.interactor.search_list.SearchListInteractor
import com.valvorix.betting.search.domain.interactor.search_list.SearchListInteractorImpl
import com.valvorix.betting.search.presentation.screen.on_boarding.tags.OnBoardingTagsSearchFragment
import com.valvorix.betting.search.presentation.screen.on_boarding.tags.OnBoardingTagsSearchPresenter
import com.valvorix.betting.search.presentation.screen.on_boarding.users.OnBoardingUsersSearchFragment
import com.valvorix.betting.search.presentation.screen.on_boarding.users.OnBoardingUsersSearchPresenter
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.search.presentation.screen.search_list.SearchListPresenter
import org.koin.dsl.module

val searchModule = module {
    // Declared single, so every interactor built below shares this one helper for the life of the
    // Koin container.
    single<SearchFavoritesHelper> {
        SearchFavoritesHelperImpl(
            get<ChangeFavoritesInteractor>(),
            get<UserRepository>()
        )
    }

    // Factory: each get builds a new interactor, but all of them wrap the single helper above.
    factory<OnBoardingSearchInteractor> {
        OnBoardingSearchInteractorImpl(
            get<SearchRepository>(),
            get<SearchFavoritesHelper>()
        )
    }

    factory<SearchListInteractor> {
        SearchListInteractorImpl(
            get<SearchRepository>(),
            get<SearchFavoritesHelper>()
        )
    }

    scope<SearchListActivity> {
        // The caller must pass startSearchType through parametersOf on the first lookup in the
        // activity's scope. Later lookups in that scope return the cached presenter and ignore any
        // new parameters.
        scoped { (startSearchType: SearchTypeEnum) ->
            val notificator = get<FavoritesNotificator>()
            val interactor = get<SearchListInteractor>()
            SearchListPresenter(
                interactor,
                notificator,
                startSearchType
            )
        }
    }

    scope<OnBoardingUsersSearchFragment> {
        // Koin keeps one presenter per fragment scope and drops it when that scope closes.
        scoped {
            OnBoardingUsersSearchPresenter(
                get<OnBoardingSearchInteractor>(),
                get<FavoritesNotificator>()
            )
        }
    }

    scope<OnBoardingTagsSearchFragment> {
        // Unlike the users presenter, this one gets only the interactor and no favorites
        // notificator.
        scoped {
            OnBoardingTagsSearchPresenter(
                get<OnBoardingSearchInteractor>()
            )
        }
    }
}
