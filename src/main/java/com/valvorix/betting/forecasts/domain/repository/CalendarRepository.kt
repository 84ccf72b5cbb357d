/*
 * Declares a Completable that adds a list of matches to the calendar, plus synchronous
 * updateNextShowingDate.
 */
package com.valvorix.betting.forecasts.domain.repository

import com.valvorix.betting.model.MatchModel

import io.reactivex.Completable

interface CalendarRepository {
    fun addMatchInCalendar(matches: List<MatchModel>): Completable
    fun updateNextShowingDate()
}
