/*
 * Registers user-statistic dependencies in Koin, scoped to UserStatisticFragment, so each fragment
 * scope holds one interactor and one presenter, and both are dropped when that scope closes.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.repository.UserStatisticRepository
import com.valvorix.betting.user.domain.interactor.statistic.UserStatisticInteractor
import com.valvorix.betting.user.domain.interactor.statistic.UserStatisticInteractorImpl
import com.valvorix.betting.user.presentation.screen.statistic.UserStatisticFragment
import com.valvorix.betting.user.presentation.screen.statistic.UserStatisticPresenter
import org.koin.dsl.module

val userModule = module {

    scope<UserStatisticFragment> {

        scoped<UserStatisticInteractor> { UserStatisticInteractorImpl(get<UserStatisticRepository>()) }

        // The presenter takes userId as an injection parameter, so callers must supply it with
        // parametersOf.
        scoped { (userId: String) ->
            UserStatisticPresenter(
                get<UserStatisticInteractor>(),
                userId
            )
        }


    }


}
