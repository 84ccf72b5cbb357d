package com.valvorix.betting.forecasts.domain.repository

import com.valvorix.betting.forecasts.domain.model.ForecastsResponseDataModel
import com.valvorix.betting.model.ForecastModel

import io.reactivex.Completable
import io.reactivex.Single

interface ForecastRepository {

    /**
     * Every filter is nullable and defaults to null, and limit defaults to 20.
     */
    fun getFootballForecastList(
        tournamentIds: List<String>? = null,
        teamIds: List<String>? = null,
        isActive: Boolean? = null,
        page: Int? = null,
        sortBy: String? = null,
        limit: Int = 20,
    ): Single<List<ForecastModel>>

    fun getFootballForecastById(id: String): Single<ForecastModel>

    /**
     * Neural variants take tournament and team ids as single strings rather than lists, and query
     * is required.
     */
    fun getFootballForecastListNeural(
        query: String,
        tournamentIds: String? = null,
        teamIds: String? = null,
        page: Int? = null,
        limit: Int = 20,
        isFiltered: Boolean = false,
    ): Single<List<ForecastModel>>

    /**
     * Same inputs as getFootballForecastListNeural. The Boolean paired with the list carries the
     * page info.
     */
    fun getFootballForecastListNeuralWithPageInfo(
        query: String,
        tournamentIds: String? = null,
        teamIds: String? = null,
        page: Int? = null,
        limit: Int = 20,
        isFiltered: Boolean = false,
    ): Single<Pair<List<ForecastModel>, Boolean>>

    /**
     * offset is required and has no default, while page stays optional.
     */
    fun getNonFootballForecastList(
        userId: String? = null,
        tournamentId: String? = null,
        status: String? = null,
        isFiltered: Boolean = false,
        page: Int? = null,
        limit: Int = 20,
        offset: Int,
    ): Single<List<ForecastModel>>

    /**
     * Unlike getNonFootballForecastList, isFiltered has no default here, so callers must pass it.
     */
    fun getNonFootballForecastListWithPageInfo(
        userId: String? = null,
        tournamentId: String? = null,
        status: String? = null,
        isFiltered: Boolean,
        page: Int? = null,
        limit: Int = 20,
        offset: Int,
    ): Single<Pair<List<ForecastModel>, Boolean>>

    /**
     * Needs sportId as well as id, while the football lookup takes id alone.
     */
    fun getNonFootballForecastById(id: String, sportId: Int): Single<ForecastModel>

    fun getAllFootballForecastDataWithAds(
        tournamentId: String,
        teamId: Int?,
        limit: Int,
        offset: Int,
        page: Int,
        needAds: Boolean
    ): Single<ForecastsResponseDataModel>

    fun getAllFootballForecastDataWithoutAds(
        tournamentId: String,
        teamId: Int?,
        limit: Int,
        offset: Int,
        isFiltered: Boolean
    ): Single<ForecastsResponseDataModel>

    fun getFootballUserForecastsDataWithAds(
        limit: Int,
        userId: String,
        isFiltered: Boolean,
        offset: Int,
        tournamentId: String,
        needAds: Boolean
    ): Single<ForecastsResponseDataModel>

    /**
     * Takes no offset, unlike getFootballUserForecastsDataWithAds.
     */
    fun getFootballUserForecastDataWithoutAds(
        userId: String,
        isFiltered: Boolean,
        limit: Int,
        tournamentId: String,
        needAds: Boolean
    ): Single<ForecastsResponseDataModel>

    fun getNonFootballUserForecastDataWithoutAds(
        userId: String,
        isFiltered: Boolean,
        limit: Int,
        offset: Int,
        tournamentId: String
    ): Single<ForecastsResponseDataModel>

    fun getNonFootballUserForecastsDataWithAds(
        userId: String,
        limit: Int,
        isFiltered: Boolean,
        offset: Int,
        tournamentId: String,
        page: Int
    ): Single<ForecastsResponseDataModel>

    /**
     * Takes both limit with offset and page with pageSize.
     */
    fun getAllNonFootballForecastDataWithAds(
        sportId: Int,
        limit: Int, offset: Int,
        tournamentId: String,
        isFiltered: Boolean,
        page: Int,
        pageSize: Int,
    ): Single<ForecastsResponseDataModel>

    fun getAllNonFootballForecastDataWithoutAds(
        sportId: Int,
        limit: Int,
        tournamentId: String,
        isFiltered: Boolean,
        offset: Int,
        page: Int,
    ): Single<ForecastsResponseDataModel>

    fun setForecastsFiltred(isFiltered: Boolean): Completable

    /**
     * query is optional here, unlike in the neural lookups. The Boolean is returned next to the
     * list.
     */
    fun getFootballSubscriptionsForecastListWithHasMore(
        isFiltered: Boolean,
        query: String? = null,
        limit: Int = 20,
    ): Single<Pair<List<ForecastModel>, Boolean>>

}
