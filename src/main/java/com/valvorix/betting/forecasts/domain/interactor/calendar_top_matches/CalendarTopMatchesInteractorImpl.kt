/*
 * Drives the top-matches calendar widget. loadMatches fetches a page, stores the non-live matches
 * it shows and emits a loading list before the result, and addMatchesToCalendar writes the stored
 * matches to the calendar. The shared matches list ties the two together, so addMatchesToCalendar
 * sends whatever the last successful load stored, or an empty list if no load has succeeded yet.
 * Both streams report failure as items rather than as an error.
 */
package com.valvorix.betting.forecasts.domain.interactor.calendar_top_matches

import com.valvorix.betting.adapter.item.AddItem
import com.valvorix.betting.adapter.item.CloseItem
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesProgressItem
import com.valvorix.betting.forecasts.domain.repository.CalendarRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.repository.TeaserMatchesRepository
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Completable
import io.reactivex.Flowable

class CalendarTopMatchesInteractorImpl(
    private val teaserMatchesRepository: TeaserMatchesRepository,
    private val calendarRepository: CalendarRepository,
    private val userRepository: UserRepository
) : CalendarTopMatchesInteractor {

    /**
     * Filled by loadMatches and read by addMatchesToCalendar, so matches must be loaded before
     * they can be added. Each load replaces its contents.
     */
    private val matches = mutableListOf<MatchModel>()

    /**
     * Asks for page 1 with 5 matches, drops live ones and keeps at most 4. For example, 5 fetched
     * with 1 live leaves 4, and 5 with none live is cut to 4. The error handler sits after
     * startWith, so the loading list is still shown first and a failure then replaces it with a
     * single ErrorItem.
     */
    override fun loadMatches(): Flowable<List<DisplayableItem>> =
        teaserMatchesRepository.getMatchesForCalendar(WIDGET_MATCHES_PAGE_SIZE, WIDGET_FIRST_PAGE_NUMBER)
            .map { data ->
                data
                    .filterNot { it.state == MatchStateEnum.MATCH_LIVE }
                    .take(MATCHES_IN_WIDGET_COUNT)
                    .also {
                        // Cleared first so repeated loads replace the list rather than append to
                        // it. A failed load skips this step and leaves the previous matches in
                        // place.
                        matches.clear()
                        matches.addAll(it)
                    }
                    .run { createScreenData(this) }
            }
            .toFlowable()
            .startWith(getLoadingData())
            .onErrorReturn {
                AppLogger.error(it)
                listOf(ErrorItem())
            }

    /**
     * updateNextShowingDate runs only after the Completable finishes without error. Success emits
     * an empty list with false, while any failure, including one from updateNextShowingDate,
     * rebuilds the widget from matches with true.
     */
    override fun addMatchesToCalendar(): Flowable<Pair<List<DisplayableItem>, Boolean>> =
            calendarRepository.addMatchInCalendar(matches)
                .andThen(Flowable.fromCallable {
                    calendarRepository.updateNextShowingDate()
                    emptyList<DisplayableItem>() to false
                })
                .startWith(getLoadingData() to false)
                .onErrorReturn {
                    AppLogger.error(it)
                    createScreenData(matches) to true
                }

    override fun setPermissionsRequested(): Completable = userRepository.setCalendarPermissionsRequested()

    override fun isPermissionsRequested(): Boolean = userRepository.isCalendarPermissionsRequested

    /**
     * With 4 matches this gives 7 rows: the header, the matches, then the add and close rows. With
     * no matches it gives 3 rows.
     */
    private fun createScreenData(list: List<MatchModel>): List<DisplayableItem> =
            mutableListOf<DisplayableItem>().apply {
                add(TeaserMatchesHeaderItem())
                addAll(list)
                add(AddItem())
                add(CloseItem())
            }.toList()

    /**
     * Shows the header and one progress row for each of the 4 match slots.
     */
    private fun getLoadingData(): List<DisplayableItem> =
            listOf(
                TeaserMatchesHeaderItem(),
                TeaserMatchesProgressItem(),
                TeaserMatchesProgressItem(),
                TeaserMatchesProgressItem(),
                TeaserMatchesProgressItem()
            )

    companion object {
        // The page is one larger than the widget count, so one live match can be filtered out and
        // the widget can still fill all 4 rows.
        private const val WIDGET_MATCHES_PAGE_SIZE = 5
        private const val WIDGET_FIRST_PAGE_NUMBER = 1
        private const val MATCHES_IN_WIDGET_COUNT = 4
    }
}
