/*
 * Converts the forecast feeds' query results into ForecastModel lists. Each list method unwraps
 * its query's own item or edge type down to a ForecastFull or NewSportsBet fragment. It hands that
 * fragment to transform or transformNonFootball, which build one model each. Items that are null
 * or lack the fragment drop out through mapNotNull. The profile and odds mappers are built here
 * and shared by every call, while the match mapper is passed in. The coefficient format, the
 * complained ids and the viewer's id go unchanged into every model.
 */
package com.valvorix.betting.forecasts.data.mapper

import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.AllNonFootballForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.ForecastListQuery
import com.valvorix.betting.KindOfSportForecastsQuery
import com.valvorix.betting.SmartForecastListQuery
import com.valvorix.betting.SubscriptionForecastListQuery
import com.valvorix.betting.UserForecastsDataWithAdsQuery
import com.valvorix.betting.UserNonFootballForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.UserNonFootballForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.UserProfileWithLastForecastQuery
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.fragment.ForecastFull
import com.valvorix.betting.fragment.NewSportsBet
import com.valvorix.betting.mapper.MatchModelDataMapper
import com.valvorix.betting.mapper.ProfileModelDataMapper
import com.valvorix.betting.match.data.mapper.OddsModelDataMapper
import com.valvorix.betting.model.ForecastModel

/**
 * Turns the forecasts (bets) the server sends into ForecastModel: football forecasts come as the
 * ForecastFull fragment, forecasts on other sports as the NewSportsBet fragment. A forecast is
 * marked complained when its id is in the complained set, and as the user's own when its author is
 * userId.
 */
class ForecastModelDataMapper(private val matchMapper: MatchModelDataMapper) {

    /**
     * Created on first use without locking (LazyThreadSafetyMode.NONE). After that, one instance
     * serves every forecast this mapper converts.
     */
    private val profileMapper by lazy(LazyThreadSafetyMode.NONE) { ProfileModelDataMapper() }

    /**
     * Created the same lazy, unlocked way as profileMapper. It maps both a forecast's state and
     * its odds.
     */
    private val oddsMapper by lazy(LazyThreadSafetyMode.NONE) { OddsModelDataMapper() }

    /**
     * A null forecast gives null, so the list methods can drop it through mapNotNull. amount is
     * narrowed with toInt, and rate and amountWin become Float. complained is true only when this
     * id is in the given set.
     */
    fun transform(
        forecast: ForecastFull?,
        coeffWriteType: String,
        complainedForecastsIds: Set<String>,
        userId: String?
    ): ForecastModel? = forecast?.let {
        // The user is mapped once and used twice: as the model's user and for the selfForecast
        // check against userId.
        val user = profileMapper.transformNonNull(it.user.fragments.userInfoFragment)
        ForecastModel(
            id = it.id,
            name = it.name,
            fullName = it.fullName,
            amount = it.amount.toInt(),
            rate = it.rate.toFloat(),
            ctime = it.ctime,
            state = oddsMapper.transform(it.state),
            amountWin = it.amountWin.toFloat(),
            sponsored = it.sponsored,
            user = user,
            coeffWriteType = coeffWriteType,
            complained = complainedForecastsIds.contains(it.id),
            odds = it.odds?.fragments?.oddsFragment?.let(oddsMapper::transform),
            match = matchMapper.transformNonNull(it.match.fragments.matchFragment),
            description = it.description,
            facts = it.facts,
            selfForecast = user.id == userId,
            inTop = it.top,
            // A paywalled forecast keeps its odds' rate hidden.
            needShowRate = !it.isPaywalled
        )
    }

    /**
     * Differs from the football path in several ways. name repeats fullName, and ctime is the
     * match's start time. sponsored is always false and needShowRate always true. The odds go
     * through transformNullable, which also takes coeffWriteType. The sport's logo url and code
     * are copied, and nonFootballForecast is set.
     */
    fun transformNonFootball(
        bet: NewSportsBet?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): ForecastModel? = bet?.let {
        val user = profileMapper.transformNonNull(it.user.fragments.userInfoFragment)
        // The match fragment is read once and feeds both ctime and the match model.
        val match = it.match.fragments.newSportsMatchFragment
        ForecastModel(
            id = it.id,
            name = it.fullName,
            fullName = it.fullName,
            amount = it.amount,
            rate = it.rate.toFloat(),
            ctime = match.dateStart.toInt(),
            state = oddsMapper.transform(it.state),
            amountWin = it.amountWin.toFloat(),
            sponsored = false,
            user = user,
            coeffWriteType = coeffWriteType,
            complained = complained.contains(it.id),
            odds = oddsMapper.transformNullable(it.odds?.fragments?.newSportsOddsFragment, coeffWriteType),
            match = matchMapper.transformNonNull(match),
            description = it.description,
            facts = it.facts,
            selfForecast = user.id == userId,
            nonFootballForecast = true,
            sportImageUrl = it.sport.logoUrl,
            sportCode = it.sport.code,
            inTop = it.top,
            needShowRate = true
        )
    }

    /**
     * A null list yields an empty list. An item whose fragments or forecastFull is null is skipped
     * rather than failing the whole list.
     */
    fun transform(
        list: List<ForecastListQuery.List?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * The page and whether the server has another one after it.
     */
    fun transformNonFootball(
        edges: List<KindOfSportForecastsQuery.Edge?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?,
        pageInfo: KindOfSportForecastsQuery.PageInfo?
    ): Pair<List<ForecastModel>, Boolean> =
        edges.orEmpty().mapNotNull {
            // The Boolean is false when pageInfo or its fragment is missing, so a caller treats
            // that page as the last. Example: three edges, one of them null, with hasNextPage true
            // give (two models, true).
            transformNonFootball(it?.node?.fragments?.newSportsBet, coeffWriteType, complained, userId)
        } to (pageInfo?.fragments?.pageInfoFragment?.hasNextPage ?: false)

    /**
     * Same unwrapping as the ForecastListQuery overload, for the smart feed's item type.
     */
    fun transformSmartList(
        list: List<SmartForecastListQuery.List?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * Same unwrapping, for the subscription feed's item type.
     */
    fun transformSubscriptionList(
        list: List<SubscriptionForecastListQuery.List?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * Parameter order differs here: userId comes before complained, as in the four non-football
     * list methods below. The other overloads take complained first.
     */
    fun transformUserForecastWithAds(
        list: List<UserForecastsDataWithAdsQuery.List?>?,
        coeffWriteType: String,
        userId: String?,
        complained: Set<String>
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * Same unwrapping, for the last forecasts that come with a user profile.
     */
    fun transformUserProfileWithLastForecasts(
        list: List<UserProfileWithLastForecastQuery.List?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * Takes the list held inside a BetsPageFragment and unwraps it the same way.
     */
    fun transformForecasts(
        list: List<BetsPageFragment.List?>?,
        coeffWriteType: String,
        complained: Set<String>,
        userId: String?
    ): List<ForecastModel> = list.orEmpty().mapNotNull {
        transform(it?.fragments?.forecastFull, coeffWriteType, complained, userId)
    }

    /**
     * edgesList itself must not be null, since there is no orEmpty here, unlike the paged
     * overload. Only null edges, or edges without a newSportsBet fragment, are skipped.
     */
    fun transformAllNonFootballForecastsWithoutAds(
        edgesList: List<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Edge?>,
        coeffWriteType: String,
        userId: String?,
        complained: Set<String>
    ): List<ForecastModel> = edgesList.mapNotNull {
        transformNonFootball(it?.node?.fragments?.newSportsBet, coeffWriteType, complained, userId)
    }

    fun transformAllNonFootballForecastsWithAds(
        edgesList: List<AllNonFootballForecastsDataWithAdsAndSportsQuery.Edge?>,
        coeffWriteType: String,
        userId: String?,
        complained: Set<String>
    ): List<ForecastModel> = edgesList.mapNotNull {
        transformNonFootball(it?.node?.fragments?.newSportsBet, coeffWriteType, complained, userId)
    }

    fun transformUserNonFootballForecastsWithoutAds(
        edgesList: List<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Edge?>,
        coeffWriteType: String,
        userId: String?,
        complained: Set<String>
    ): List<ForecastModel> = edgesList.mapNotNull {
        transformNonFootball(it?.node?.fragments?.newSportsBet, coeffWriteType, complained, userId)
    }

    /**
     * Last of the four non-football list methods. They differ only in the query's Edge type, and
     * all share transformNonFootball.
     */
    fun transformUserNonFootballForecastsWithAds(
        edgesList: List<UserNonFootballForecastsDataWithAdsAndSportsQuery.Edge?>,
        coeffWriteType: String,
        userId: String?,
        complained: Set<String>
    ): List<ForecastModel> = edgesList.mapNotNull {
        transformNonFootball(it?.node?.fragments?.newSportsBet, coeffWriteType, complained, userId)
    }
}
