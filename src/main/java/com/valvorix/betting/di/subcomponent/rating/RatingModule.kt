/*
 * Supplies the rating view and presenter for whichever BaseFragment the module is created with.
 * That fragment must implement both RatingView and LifecycleProvider, or the casts throw.
 */
package com.valvorix.betting.di.subcomponent.rating

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.presenter.impl.RatingPresenterImpl
import com.valvorix.betting.repository.RatingRepository
import com.valvorix.betting.view.RatingView
import dagger.Module
import dagger.Provides

@Module
class RatingModule(fragment: BaseFragment): FragmentModule(fragment) {

    @Provides
    fun provideRatingView(): RatingView = fragment as RatingView

    /**
     * The return type is inferred as RatingPresenterImpl, and that inferred type is what Dagger
     * binds.
     */
    @Provides
    fun provideRatingPresenter(repository: RatingRepository,
                               view: RatingView) =
            RatingPresenterImpl(repository, view, fragment as LifecycleProvider<*>)

}
