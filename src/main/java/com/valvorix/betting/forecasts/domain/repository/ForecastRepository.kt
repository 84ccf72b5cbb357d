package com.valvorix.betting.forecasts.domain.repository

import com.valvorix.betting.forecasts.domain.model.ForecastsResponseDataModel
import com.valvorix.betting.model.ForecastModel

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Parameters are named after the query variables they fill: limit is the page size sent as
 * `first`, offset the number of items to skip, after a cursor, oddsCount the number of odds per
 * non-football forecast, withDescription the `hasDescription` filter and withSports the choice of
 * the query variant that also returns the kinds of sports.
 */
interface ForecastRepository {

    /**
     * Every filter is nullable and defaults to null, and limit defaults to 20.
     */
    fun getFootballForecastList(
        matchIds: List<String>? = null,
        userIds: List<String>? = null,
        withDescription: Boolean? = null,
        offset: Int? = null,
        after: String? = null,
        limit: Int = 20,
    ): Single<List<ForecastModel>>

    fun getFootballForecastById(id: String): Single<ForecastModel>

    /**
     * Neural variants read the smart feed of the test testId, optionally narrowed to one match or
     * one odd; testId is required.
     */
    fun getFootballForecastListNeural(
        testId: String,
        matchId: String? = null,
        oddId: String? = null,
        offset: Int? = null,
        limit: Int = 20,
        isOld: Boolean = false,
    ): Single<List<ForecastModel>>

    /**
     * Same inputs as getFootballForecastListNeural. The Boolean paired with the list carries the
     * page info.
     */
    fun getFootballForecastListNeuralWithPageInfo(
        testId: String,
        matchId: String? = null,
        oddId: String? = null,
        offset: Int? = null,
        limit: Int = 20,
        isOld: Boolean = false,
    ): Single<Pair<List<ForecastModel>, Boolean>>

    /**
     * oddsCount is required and has no default, while offset stays optional.
     */
    fun getNonFootballForecastList(
        sportId: String? = null,
        matchId: String? = null,
        userId: String? = null,
        withDescription: Boolean = false,
        offset: Int? = null,
        limit: Int = 20,
        oddsCount: Int,
    ): Single<List<ForecastModel>>

    /**
     * Unlike getNonFootballForecastList, withDescription has no default here, so callers must pass
     * it.
     */
    fun getNonFootballForecastListWithPageInfo(
        sportId: String? = null,
        matchId: String? = null,
        userId: String? = null,
        withDescription: Boolean,
        offset: Int? = null,
        limit: Int = 20,
        oddsCount: Int,
    ): Single<Pair<List<ForecastModel>, Boolean>>

    /**
     * Needs sportId as well as id, while the football lookup takes id alone.
     */
    fun getNonFootballForecastById(id: String, sportId: Int): Single<ForecastModel>

    fun getAllFootballForecastDataWithAds(
        testId: String,
        offset: Int?,
        limit: Int,
        topOddsCount: Int,
        bookmakerRatingCount: Int,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel>

    fun getAllFootballForecastDataWithoutAds(
        testId: String,
        offset: Int?,
        limit: Int,
        topOddsCount: Int,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel>

    /**
     * Without sports the smart feed smartFeedId is read instead of the user's own list.
     */
    fun getFootballUserForecastsDataWithAds(
        bookmakerRatingCount: Int,
        userId: String,
        withDescription: Boolean,
        limit: Int,
        smartFeedId: String,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel>

    /**
     * Takes no bookmaker rating count, unlike getFootballUserForecastsDataWithAds.
     */
    fun getFootballUserForecastDataWithoutAds(
        userId: String,
        withDescription: Boolean,
        limit: Int,
        smartFeedId: String,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel>

    fun getNonFootballUserForecastDataWithoutAds(
        userId: String,
        withDescription: Boolean,
        limit: Int,
        oddsCount: Int,
        sportId: String
    ): Single<ForecastsResponseDataModel>

    fun getNonFootballUserForecastsDataWithAds(
        userId: String,
        bookmakerRatingCount: Int,
        withDescription: Boolean,
        limit: Int,
        sportId: String,
        oddsCount: Int
    ): Single<ForecastsResponseDataModel>

    /**
     * sportCode selects the sport; withDescription is not sent by this query.
     */
    fun getAllNonFootballForecastDataWithAds(
        limit: Int,
        topOddsCount: Int,
        bookmakerRatingCount: Int,
        sportCode: String,
        withDescription: Boolean,
        offset: Int,
        oddsCount: Int,
    ): Single<ForecastsResponseDataModel>

    fun getAllNonFootballForecastDataWithoutAds(
        limit: Int,
        topOddsCount: Int,
        sportCode: String,
        withDescription: Boolean,
        offset: Int,
        oddsCount: Int,
    ): Single<ForecastsResponseDataModel>

    fun setForecastsFiltred(isFiltered: Boolean): Completable

    /**
     * after is the cursor of the last loaded forecast; null starts from the top. The Boolean is
     * returned next to the list.
     */
    fun getFootballSubscriptionsForecastListWithHasMore(
        withDescription: Boolean,
        after: String? = null,
        limit: Int = 20,
    ): Single<Pair<List<ForecastModel>, Boolean>>

}
