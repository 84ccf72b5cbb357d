/*
 * Declares the teaser-matches widget flow: load matches, add them to the device calendar, and
 * record whether calendar permissions were already requested.
 */
package com.valvorix.betting.forecasts.domain.interactor.calendar_top_matches

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import io.reactivex.Completable
import io.reactivex.Flowable

interface CalendarTopMatchesInteractor {

    fun loadMatches(): Flowable<List<DisplayableItem>>

    fun addMatchesToCalendar(): Flowable<Pair<List<DisplayableItem>, Boolean>>

    fun setPermissionsRequested(): Completable

    fun isPermissionsRequested(): Boolean
}
