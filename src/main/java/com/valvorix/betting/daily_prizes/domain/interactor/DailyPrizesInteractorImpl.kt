/*
 * Decides whether daily sponsor prizes are loaded, gating both list methods on the user's ad
 * setting and the repository's availability flag. Each list method evaluates that gate inside a
 * Single, then either returns an empty result or delegates to the repository. The plain list path
 * also records the opening day, so a later call on the same day yields an empty list; the
 * cash-first path records nothing.
 */
package com.valvorix.betting.daily_prizes.domain.interactor

import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.daily_prizes.domain.repository.DailyPrizeRepository
import com.valvorix.betting.repository.UserRepository

import io.reactivex.Single

import java.util.Calendar

import kotlin.Pair

class DailyPrizesInteractorImpl(
    private val prizesRepository: DailyPrizeRepository,
    private val userRepository: UserRepository
) : DailyPrizesInteractor {

    override fun getDailyPrizes(): Single<List<SponsorDailyPrizeModel>> {
        // fromCallable defers the gate until subscription, so user and repository state are read
        // fresh on each subscribe.
        return Single.fromCallable {
            isWithoutLoad()
        }
            .flatMap {
                if (it) {
                    Single.just(emptyList())
                } else {
                    prizesRepository.getPrizesList()
                        .map {
                            if (isNeedToGetDailyPrizesList(it.size)) {
                                // Marking the day after the check has passed makes the next
                                // same-day call fail the check and return nothing.
                                prizesRepository.setLastOpenPrizesDay()
                                it
                            } else {
                                emptyList()
                            }
                        }
                }
            }
    }

    override fun getPrizesListCashFirst(): Single<Pair<List<SponsorDailyPrizeModel>, Int>> {
        return Single.fromCallable {
            isWithoutLoad()
        }
            .flatMap {
                if (it) {
                    // When the gate blocks loading, -1 is paired with the empty list.
                    Single.just(
                        emptyList<SponsorDailyPrizeModel>() to -1
                    )
                } else {
                    prizesRepository.getPrizesListCashFirst()
                }
            }
    }

    override fun getPrizeCurrentDay(day: Int): Int {
        val prizesCurrentDay = prizesRepository.getPrizesCurrentDay()
        // Caps the requested day at the repository's current day: with current day 7, day 9 gives
        // 7 and day 5 gives 5.
        return if (day > prizesCurrentDay) {
            prizesCurrentDay
        } else {
            day
        }
    }

    // Prizes are shown at most once per calendar day
    private fun isNeedToGetDailyPrizesList(prizesCount: Int): Boolean =
        prizesRepository.getPrizesCurrentDay() <= prizesCount
            && Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != prizesRepository.getLastOpenPrizesDay()

    /**
     * True, meaning skip loading, when ads are off for the user or prizes are unavailable.
     */
    private fun isWithoutLoad(): Boolean =
        !userRepository.isShowAds || !prizesRepository.isDailyPrizesAvailable()
}
