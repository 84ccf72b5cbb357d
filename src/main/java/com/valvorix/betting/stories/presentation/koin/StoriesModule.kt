/*
 * Koin module for the stories feature: one presenter per StoriesActivity scope, a single
 * repository and interactor shared app-wide, and a new mapper for each request.
 */
package com.valvorix.betting.stories.presentation.koin

import com.valvorix.betting.stories.data.mapper.StoriesMapper
import com.valvorix.betting.stories.data.repository.StoriesRepositoryImpl
import com.valvorix.betting.stories.domain.interactor.StoriesInteractor
import com.valvorix.betting.stories.domain.interactor.StoriesInteractorImpl
import com.valvorix.betting.stories.domain.repository.StoriesRepository
import com.valvorix.betting.story.presentation.screen.StoriesActivity
import com.valvorix.betting.story.presentation.screen.StoriesMainPresenter
import org.koin.dsl.module

val storiesModule = module {

    scope<StoriesActivity> {
        // Each StoriesActivity scope keeps its own presenter, and that presenter receives the
        // shared interactor.
        scoped { StoriesMainPresenter(storiesInteractor = get()) }
    }

    // Its dependencies are resolved by type, and the mapper comes from the factory below.
    single<StoriesRepository> { StoriesRepositoryImpl(staticApi = get(), storiesMapper = get(), utils = get()) }
    single<StoriesInteractor> { StoriesInteractorImpl(utils = get()) }

    // factory creates a new mapper on every get(), unlike single.
    factory { StoriesMapper() }
}
