/*
 * Wires four presenters for one MatchActivity: match details, goal list, subscription and
 * favourites. Each view binding casts the same activity to a different interface, so the activity
 * must implement every view whose presenter gets injected. The match and goal-list presenters
 * share MatchRepository, and all repositories come from the enclosing Dagger graph.
 */
package com.valvorix.betting.di.subcomponent.match.info

import com.valvorix.betting.activity.MatchActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.interactor.impl.ChangeFavoritesInteractorImpl
import com.valvorix.betting.presenter.impl.ChangeFavoritesPresenterImpl
import com.valvorix.betting.presenter.impl.GoalListPresenterImpl
import com.valvorix.betting.presenter.impl.MatchPresenterImpl
import com.valvorix.betting.presenter.impl.SubscribePresenterImpl
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.ChangeFavoritesView
import com.valvorix.betting.view.GoalListView
import com.valvorix.betting.view.MatchView
import com.valvorix.betting.view.SubscribeView
import dagger.Module
import dagger.Provides

@Module
class MatchModule(activity: MatchActivity) : ActivityModule(activity) {

    /**
     * The casts are lazy: a mismatch throws ClassCastException only when that binding is
     * requested.
     */
    @Provides
    fun provideMatchView(): MatchView = activity as MatchView

    @Provides
    fun provideMatchPresenter(repository: MatchRepository, view: MatchView): MatchPresenterImpl = MatchPresenterImpl(repository, view, activity)

    @Provides
    fun provideMatchGoalListView(): GoalListView = activity as GoalListView

    @Provides
    fun provideMatchGoalListPresenter(repository: MatchRepository, view: GoalListView): GoalListPresenterImpl = GoalListPresenterImpl(repository, view, activity)

    @Provides
    fun provideSubscribeView(): SubscribeView = activity as SubscribeView

    /**
     * Receives the activity as its third argument, unlike the favourites presenter below.
     */
    @Provides
    fun provideSubscribePresenter(repository: SubscribeRepository, view: SubscribeView): SubscribePresenterImpl = SubscribePresenterImpl(repository, view, activity)

    @Provides
    fun provideChangeFavoritesView(): ChangeFavoritesView = activity as ChangeFavoritesView

    /**
     * This is the only presenter here built without the activity. Each call creates a new
     * ChangeFavoritesInteractorImpl that wraps the repository and sits between it and the
     * presenter.
     */
    @Provides
    fun provideChangeFavoritesPresenter(repository: FavoritesRepository, view: ChangeFavoritesView): ChangeFavoritesPresenterImpl = ChangeFavoritesPresenterImpl(ChangeFavoritesInteractorImpl(repository), view)
}
