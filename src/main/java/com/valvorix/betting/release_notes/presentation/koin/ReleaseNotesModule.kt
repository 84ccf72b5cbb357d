/*
 * Koin wiring for release notes: the interactor is built from the repository, the user repository
 * and preference utils, and the repository is built from the static API and a data mapper.
 */
package com.valvorix.betting.release_notes.presentation.koin

import com.valvorix.betting.data.net.StaticApi
import com.valvorix.betting.release_notes.data.mapper.ReleaseNotesDataMapper
import com.valvorix.betting.release_notes.data.repository.ReleaseNotesRepositoryImpl
import com.valvorix.betting.release_notes.domain.interactor.ReleaseNotesInteractor
import com.valvorix.betting.release_notes.domain.interactor.ReleaseNotesInteractorImpl
import com.valvorix.betting.release_notes.domain.repository.ReleaseNotesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils

import org.koin.dsl.module

val releaseNotesModule = module {
    // single means Koin keeps one interactor per container, so that interactor keeps the
    // repository it got when it was first resolved.
    single<ReleaseNotesInteractor> {
        ReleaseNotesInteractorImpl(
            get<ReleaseNotesRepository>(),
            get<UserRepository>(),
            get<PreferenceUtils>()
        )
    }

    // factory means each get builds a new repository, and with it a new mapper.
    factory<ReleaseNotesRepository> {
        ReleaseNotesRepositoryImpl(
            get<StaticApi>(),
            get<ReleaseNotesDataMapper>()
        )
    }

    factory { ReleaseNotesDataMapper() }
}
