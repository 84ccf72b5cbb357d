/*
 * Registers the age screen's presenter and interactor inside a scope named after
 * AgeRequestActivity, so both are single instances within that scope. The repository that get()
 * supplies to the interactor must be registered in a module visible from here.
 */
package com.valvorix.betting.age_request.presentation.koin

import com.valvorix.betting.age_request.domain.AgeRequestInteractor
import com.valvorix.betting.age_request.domain.AgeRequestInteractorImpl
import com.valvorix.betting.age_request.presentation.screen.AgeRequestActivity
import com.valvorix.betting.age_request.presentation.screen.AgeRequestPresenter

import org.koin.core.qualifier.named
import org.koin.dsl.module

val ageRequestModule = module {
    scope(named<AgeRequestActivity>()) {
        // The presenter's get() is satisfied by the binding below, which must stay typed as
        // AgeRequestInteractor for that lookup to match.
        scoped { AgeRequestPresenter(get()) }
        scoped<AgeRequestInteractor> { AgeRequestInteractorImpl(get()) }
    }
}
