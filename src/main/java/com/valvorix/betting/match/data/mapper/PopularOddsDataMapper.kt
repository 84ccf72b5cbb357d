/*
 * Turns GraphQL popular-odd results into lists of PopularOddsModelNew. transformMatchPopularOdds
 * reads a match query whose odd may be absent, and substitutes default values when it is. Each of
 * the six forecasts variants accepts a different query's PopularOdd type. Each one reaches through
 * to the shared TopOddsStatFragment and OddFragment and passes them to one private transform,
 * which also attaches home and away team names and logos. For the forecasts variants, a null input
 * list gives an empty list rather than null.
 */
package com.valvorix.betting.match.data.mapper

import com.valvorix.betting.AllForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.AllForecastsDataWithAdsQuery
import com.valvorix.betting.AllForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.AllForecastsDataWithoutAdsQuery
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.AllNonFootballForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.PopularOddsWithMatchQuery
import com.valvorix.betting.forecasts.domain.model.PopularOddsModelNew
import com.valvorix.betting.fragment.OddFragment
import com.valvorix.betting.fragment.TopOddsStatFragment

class PopularOddsDataMapper(private val oddsModelDataMapper: OddsModelDataMapper) {



    /**
     * When the odd fragment is missing, the id and fullName become empty strings, the rate becomes
     * 0f and disabled becomes true, so an odd with no data arrives already disabled. The name,
     * count and percent come directly from the popular-odd entry. The team name and logo fields
     * are not set on this path.
     */
    fun transformMatchPopularOdds(
        data: List<PopularOddsWithMatchQuery.PopularOdd>,
        rateType: String
    ): List<PopularOddsModelNew> =
        data.map { popularOdd ->
            with(popularOdd) {
                PopularOddsModelNew(
                    oddId = this.odds?.fragments?.oddFragment?.id ?: "",
                    fullName = this.odds?.fragments?.oddFragment?.fullName ?: "",
                    name = this.name,
                    rate = this.odds?.fragments?.oddFragment?.rate?.toFloat() ?: 0f,
                    repeats = this.count,
                    percentOfAll = this.percent,
                    rateType = rateType,
                    disabled = this.odds?.fragments?.oddFragment?.disabled ?: true
                )
            }
        }



    /**
     * The chain through topOddsStatFragment, odds and match uses no safe calls, so these
     * properties are non-null in the query types. Only home and away may be null.
     */
    fun transformAllForecastsDataWithoutAds(
        data: List<AllForecastsDataWithoutAdsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * This variant does the same mapping for the PopularOdd type of
     * AllForecastsDataWithoutAdsAndSportsQuery.
     */
    fun transformAllForecastsDataWithSportsWithoutAds(
        data: List<AllForecastsDataWithoutAdsAndSportsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * This variant does the same mapping for the non-football query without ads, which also has
     * sports.
     */
    fun transformNonFootballForecastsDataWithSportsWithoutAds(
        data: List<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * This variant does the same mapping for the PopularOdd type of AllForecastsDataWithAdsQuery.
     */
    fun transformAllForecastsDataWithAds(
        data: List<AllForecastsDataWithAdsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * This variant does the same mapping for the PopularOdd type of
     * AllForecastsDataWithAdsAndSportsQuery.
     */
    fun transformAllForecastsDataWithAdsAndSports(
        data: List<AllForecastsDataWithAdsAndSportsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * This variant does the same mapping for the non-football query with ads and sports.
     */
    fun transformNonFootballForecastsDataWithSportsWithAds(
        data: List<AllNonFootballForecastsDataWithAdsAndSportsQuery.PopularOdd>?,
        rateType: String
    ): List<PopularOddsModelNew> =
        data?.map { popularOdd ->
            transform(popularOdd.fragments.topOddsStatFragment.odds.fragments.oddFragment, popularOdd.fragments.topOddsStatFragment, rateType, popularOdd.fragments.topOddsStatFragment.match.home, popularOdd.fragments.topOddsStatFragment.match.away)
        } ?: emptyList()

    /**
     * The data parameter supplies the odd's id, names, rate and disabled flag, while data2
     * supplies the repeat count and the percentage. The homeModel and awayModel parameters are the
     * match sides taken from data2 by the callers. rateType is copied unchanged onto each item.
     */
    private fun transform(data: OddFragment, data2: TopOddsStatFragment, rateType: String, homeModel: TopOddsStatFragment.Home?, awayModel: TopOddsStatFragment.Away?): PopularOddsModelNew {
        // A team can be missing at any step of the chain. A missing team gives an empty name and a
        // null logo, for example a null awayModel yields awayName "" and awayLogo null.
        val homeTeam = homeModel?.fragments?.matchTeamShort?.team
        val awayTeam = awayModel?.fragments?.matchTeamShort?.team
            return PopularOddsModelNew(
                oddId = data.id,
                fullName = data.fullName,
                name = data.name,
                rate = data.rate.toFloat(),
                repeats = data2.count,
                percentOfAll = data2.percent,
                rateType = rateType,
                disabled = data.disabled,
                awayName = awayTeam?.name ?: "",
                awayLogo = awayTeam?.logo?.main,
                homeName = homeTeam?.name ?: "",
                homeLogo = homeTeam?.logo?.main)
        }

}
