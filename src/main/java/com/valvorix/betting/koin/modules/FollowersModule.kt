/*
 * Registers a Koin module that builds the followers list presenter and its interactor within a
 * FollowersListActivity scope, where the presenter takes its interactor from that scope and its
 * view from a runtime parameter.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.followers.FollowersListActivity
import com.valvorix.betting.followers.interactor.FollowersListInteracrtor
import com.valvorix.betting.followers.interactor.FollowersListInteracrtorImpl
import com.valvorix.betting.followers.presenter.FollowersListPresenter
import com.valvorix.betting.followers.presenter.FollowersListPresenterImpl
import com.valvorix.betting.view.FollowersListView
import org.koin.dsl.module

val followersModule = module {
    scope<FollowersListActivity> {
        // The view must be passed as the first injection parameter, while the interactor and
        // notificator are resolved by Koin.
        scoped<FollowersListPresenter> { (view: FollowersListView) ->
            FollowersListPresenterImpl(followersListInteracrtor = get(), favoritesNotificator = get(), view = view)
        }
        scoped<FollowersListInteracrtor> { FollowersListInteracrtorImpl(repository = get(), searchRepository = get()) }
    }
}
