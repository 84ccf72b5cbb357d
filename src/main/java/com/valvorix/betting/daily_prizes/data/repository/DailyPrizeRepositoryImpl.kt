/*
 * Supplies the daily prize list and tracks which prize day the user has reached. getPrizesList
 * uses a configured interval to choose between fetching prizes from AdsRepository and reusing the
 * list stored in preferences. It then advances the stored prize day when prizes were last opened
 * on another day, and flags each prize available up to that day. getPrizesListCashFirst serves the
 * cached list first and fetches only when none exists.
 */
package com.valvorix.betting.daily_prizes.data.repository

import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.daily_prizes.domain.repository.DailyPrizeRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

import java.util.Calendar

class DailyPrizeRepositoryImpl(
    private val adsRepository: AdsRepository,
    private val utils: PreferenceUtils
) : DailyPrizeRepository {
    /**
     * Last list built by handlePrizesData, with its availability flags set.
     */
    private var prizeList = emptyList<SponsorDailyPrizeModel>()
    /**
     * -1 means not yet read from preferences; getCurrentPrizeDay loads it lazily and
     * handlePrizesData refreshes it.
     */
    private var currentDay = -1

    override fun getPrizesList(): Single<List<SponsorDailyPrizeModel>> =
        Single.fromCallable { getPrizesDataPredictions() }
            .flatMap { prediction ->
                adsRepository
                    .run {
                        if (prediction.first) getDailyPrizesAds() else Single.just(utils.getDailyPrizeListModel())
                    }
                    .map { prizeList -> handlePrizesData(prediction.second, prediction.first, prizeList) }

            }
            .onErrorResumeNext {
                // Any failure while reading, fetching or saving is logged and becomes an empty
                // list, so subscribers never get an error.
                AppLogger.error(it)
                Single.just(emptyList())
            }

    override fun getPrizesListCashFirst(): Single<Pair<List<SponsorDailyPrizeModel>, Int>> =
        Single
            .fromCallable {
                // A list read from preferences skips handlePrizesData, so its available flags are
                // not recomputed.
                if (prizeList.isEmpty()) utils.getDailyPrizeListModel() else prizeList.toList()
            }
            .flatMap { cashList ->
                if (cashList.isEmpty()) getPrizesList() else Single.just(cashList)
            }
            .map { mapCashFirstData(it) }

    /**
     * Storing today stops saveData from advancing the prize day again until the date changes.
     */
    override fun setLastOpenPrizesDay() {
        utils.setIntSettings(
            PreferencesKey.LAST_PRIZE_OPENED_DAY,
            Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        )
    }

    override fun getLastOpenPrizesDay(): Int =
        utils.getIntSettings(PreferencesKey.LAST_PRIZE_OPENED_DAY)

    override fun isDailyPrizesAvailable(): Boolean =
        utils.getBooleanSettings(ConfigKey.AB_DAILY_PRIZES_AVAILABLE)

    override fun getPrizesCurrentDay(): Int =
        utils.getIntSettings(PreferencesKey.DAILY_PRIZE_CURRENT_DAY)

    // ---------------------------------------- support -------------------------------------

    private fun mapCashFirstData(list: List<SponsorDailyPrizeModel>) =
        Pair(list, getCurrentPrizeDay(list))

    private fun getCurrentPrizeDay(list: List<SponsorDailyPrizeModel>) =
        if (list.isEmpty()) {
            -1
        } else {
            // Example: an empty list gives -1; otherwise the first call reads
            // DAILY_PRIZE_CURRENT_DAY, and later calls reuse it.
            if (currentDay == -1)
                utils.getIntSettings(PreferencesKey.DAILY_PRIZE_CURRENT_DAY).also {
                    currentDay = it
                } else currentDay
        }

    private fun handlePrizesData(
        openedDay: Int,
        needUpdate: Boolean,
        list: List<SponsorDailyPrizeModel>
    ): List<SponsorDailyPrizeModel> {
        // An empty result saves nothing and leaves prizeList and currentDay unchanged.
        if (list.isEmpty()) return list

        saveData(openedDay, needUpdate, list)

        currentDay = utils.getIntSettings(PreferencesKey.DAILY_PRIZE_CURRENT_DAY)
        // Example: with currentDay 3, prizes for days up to 3 are available and later ones are
        // not.
        return list.map { it.copy(available = currentDay >= it.day) }.also {
            prizeList = it.toList()
        }
    }

    /**
     * The interval is hours × 3,600,000 ms, e.g. 24 h gives 86,400,000; an update is due once that
     * much time has passed since LAST_PRIZES_UPDATE_TIME.
     */
    private fun getPrizesDataPredictions(): Pair<Boolean, Int> {
        // update interval in hours converted to milliseconds
        val needUpdate =
            (utils.getIntSettings(ConfigKey.DAILY_PRIZES_UPDATE_INTERVAL_HOURS) * 3600000)
                .run {
                    val lastUpdateTime =
                        utils.getLongSettings(PreferencesKey.LAST_PRIZES_UPDATE_TIME)
                    System.currentTimeMillis() > lastUpdateTime + this
                }

        return Pair(
            needUpdate,
            utils.getIntSettings(PreferencesKey.LAST_PRIZE_OPENED_DAY)
        )
    }

    private fun saveData(
        openedDay: Int,
        needUpdate: Boolean,
        list: List<SponsorDailyPrizeModel>
    ) {
        // Only the day of year is compared, so the same day number in another year also counts as
        // today.
        val isToday = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == openedDay

        val currentPrizeDay =
            utils.getIntSettings(PreferencesKey.DAILY_PRIZE_CURRENT_DAY)

        // Example: opened day 40, today 41, prize day 3 becomes 4. An openedDay of 0 allows only
        // the step from 0 to 1. Each call on another day increments again until
        // setLastOpenPrizesDay stores today.
        if (!isToday && (openedDay != 0 || currentPrizeDay == 0)) {
            utils.setIntSettings(
                PreferencesKey.DAILY_PRIZE_CURRENT_DAY,
                currentPrizeDay + 1
            )
        }
        // The list and timestamp are saved only after a fresh fetch, which restarts the update
        // interval.
        if (needUpdate) {
            utils.setLongSettings(PreferencesKey.LAST_PRIZES_UPDATE_TIME, System.currentTimeMillis())
            utils.setDailyPrizeListModel(list)
        }
    }
}
