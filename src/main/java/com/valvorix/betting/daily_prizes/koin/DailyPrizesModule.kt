/*
 * Registers the daily prizes repository and interactor with Koin as singletons, so the interactor
 * receives the one shared repository instance; each get() is resolved from definitions registered
 * elsewhere.
 */
package com.valvorix.betting.daily_prizes.koin

import com.valvorix.betting.daily_prizes.data.repository.DailyPrizeRepositoryImpl
import com.valvorix.betting.daily_prizes.domain.interactor.DailyPrizesInteractor
import com.valvorix.betting.daily_prizes.domain.interactor.DailyPrizesInteractorImpl
import com.valvorix.betting.daily_prizes.domain.repository.DailyPrizeRepository

import org.koin.dsl.module

val dailyPrizesModule = module {

    single<DailyPrizeRepository> {
        DailyPrizeRepositoryImpl(
            adsRepository = get(),
            utils = get()
        )
    }

    single<DailyPrizesInteractor> {
        DailyPrizesInteractorImpl(
            prizesRepository = get(),
            userRepository = get(),
        )
    }
}
