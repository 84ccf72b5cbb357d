/*
 * Exposes the user's events as forecast models by running a GraphQL query on each read of
 * userEvents and mapping the events with values from stored preferences.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.UserEventsQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.mapper.UserEventModelDataMapper
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.repository.UserEventRepository
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class UserEventRepositoryImpl(
  private val service: ApolloClient,
  private val preferenceUtils: PreferenceUtils,
  private val mapper: UserEventModelDataMapper
) : UserEventRepository {
  override val userEvents: Single<List<ForecastModel>> get() {
    val watcher = service.query(UserEventsQuery()).watcher()
    return Rx2ApolloExtension.from(watcher)
      .map {
        // The coefficient format, complained football forecasts and user id are read from
        // preferences at mapping time. Null data or events reach the mapper as null.
        mapper.transformList(
          it.data?.userEvents?.events,
          preferenceUtils.coeffWriteType,
          preferenceUtils.complainedFootballForecasts,
          preferenceUtils.userId
        )
      }
  }
}
