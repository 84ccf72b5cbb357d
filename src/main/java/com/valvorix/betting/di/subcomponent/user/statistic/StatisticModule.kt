/*
 * Provides the user statistics fragment's view and presenter. The fragment given to the
 * constructor is cast to UserStatisticView and is also handed to the presenter as its
 * FragmentEvent lifecycle provider.
 */
package com.valvorix.betting.di.subcomponent.user.statistic

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.UserStatisticFragment
import com.valvorix.betting.presenter.impl.UserStatisticPresenterImpl
import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.view.UserStatisticView
import dagger.Module
import dagger.Provides

@Module
class StatisticModule(fragment: UserStatisticFragment) : FragmentModule(fragment) {

    @Provides
    fun provideUserStatisticView(): UserStatisticView {
        return (fragment as UserStatisticView)
    }

    @Provides
    fun provideUserStatisticPresenter(repository: UserStatisticRepository, view: UserStatisticView): UserStatisticPresenterImpl {
        // UserStatisticRepository is not bound here, so the parent graph must supply it or Dagger
        // fails at compile time.
        return UserStatisticPresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

}
