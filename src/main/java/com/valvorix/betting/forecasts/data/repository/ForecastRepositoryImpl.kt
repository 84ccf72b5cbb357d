/*
 * Fetches betting forecasts from a GraphQL backend through Apollo and turns the generated query
 * data into domain ForecastModel lists and ForecastsResponseDataModel bundles. Each public method
 * builds one query object from its arguments and wraps the Apollo watcher as an RxJava Single. It
 * then either maps the response directly, or first rejects a missing key node with ServerException
 * and maps afterwards. Flags such as withSports, and the split between ads and no ads, choose
 * between separate generated query classes, and each query class has its own private mapper
 * further down. The mappers read the odds format, user id and complained-forecast lists from
 * preferences inside the Rx lambdas, when the response is mapped, so a preference change shows up
 * in the next result without rebuilding any query.
 */
package com.valvorix.betting.forecasts.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.valvorix.betting.AllForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.AllForecastsDataWithAdsQuery
import com.valvorix.betting.AllForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.AllForecastsDataWithoutAdsQuery
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.AllNonFootballForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.ForecastListQuery
import com.valvorix.betting.ForecastQuery
import com.valvorix.betting.KindOfSportForecastQuery
import com.valvorix.betting.KindOfSportForecastsQuery
import com.valvorix.betting.SmartForecastListQuery
import com.valvorix.betting.SubscriptionForecastListQuery
import com.valvorix.betting.UserForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.UserForecastsDataWithAdsQuery
import com.valvorix.betting.UserForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.UserNonFootballForecastsDataWithAdsAndSportsQuery
import com.valvorix.betting.UserNonFootballForecastsDataWithoutAdsAndSportsQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.forecasts.data.mapper.ForecastModelDataMapper
import com.valvorix.betting.forecasts.domain.model.ForecastsResponseDataModel
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.fragment.BetsPageFragment
import com.valvorix.betting.kinds_of_sports.data.mapper.KindsOfSportsDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.match.data.mapper.PopularOddsDataMapper
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.TopOddsStatInput
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implements ForecastRepository on top of an ApolloClient. Two PreferenceUtils instances are
 * injected. preferenceUtils supplies the odds format (coeffWriteType), the user id and the
 * complained-forecast lists. utils is read only for remoteDetectedLanguageCode, when bookmaker
 * rating filters are built. The data mappers receive response fragments plus those preference
 * values and return domain models.
 */
class ForecastRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils,
    private val forecastModelMapper: ForecastModelDataMapper,
    private val popularOddsDataMapper: PopularOddsDataMapper,
    private val booksMapper: BooksRatingsMapper,
    private val kindsOfSportsDataMapper: KindsOfSportsDataMapper,
    private val pageInfoModelDataMapper: PageInfoModelDataMapper,
    private val utils: PreferenceUtils
) : ForecastRepository {

    /**
     * Loads one football forecast by id. The response is checked inside flatMap rather than map,
     * so a missing forecastFull fragment becomes an error signal carrying a ServerException named
     * after this method instead of a null handed to the mapper.
     */
    override fun getFootballForecastById(id: String): Single<ForecastModel> {
        return Rx2ApolloExtension.from(service.query(ForecastQuery(id)).watcher())
            .flatMap {
                // The chain is null-safe from the response down, so a null response, null data,
                // null bet or null fragment all take the error branch. The else branch re-reads
                // the same path, which is non-null at that point.
                if (it?.data?.bet?.fragments?.forecastFull == null) {
                    Single.error(ServerException("getFootballForecastById"))
                } else {
                    // The odds format, the football complained list and the user id are read here,
                    // when the response arrives, not when the query was built.
                    Single.just(
                        forecastModelMapper.transform(
                            it.data?.bet?.fragments?.forecastFull,
                            preferenceUtils.coeffWriteType,
                            preferenceUtils.complainedFootballForecasts,
                            preferenceUtils.userId
                        )
                    )
                }
            }
    }

    /**
     * Fetches one page of football forecasts, optionally filtered by match ids, user ids and
     * whether a description exists. Paging can go by numeric offset or by the after cursor.
     */
    override fun getFootballForecastList(
        matchIds: List<String>?,
        userIds: List<String>?,
        withDescription: Boolean?,
        offset: Int?,
        after: String?,
        limit: Int
    ): Single<List<ForecastModel>> {
        // Input.optional leaves a null argument unset rather than sending an explicit null, so
        // each filter only applies when the caller passes a value. limit is always sent as first.
        // For example, matchIds null and userIds ["u1"] filters by user only.
        val query = ForecastListQuery(
            matchIDs = Input.optional(matchIds),
            userIDs = Input.optional(userIds),
            hasDescription = Input.optional(withDescription),
            first = limit,
            offset = Input.optional(offset),
            after = Input.optional(after)
        )
        // No null guard here: a missing bets list is passed to forecastModelMapper.transform as
        // null, so that mapper decides what an absent result becomes.
        return Rx2ApolloExtension.from(service.query(query).watcher()).map { response ->
            forecastModelMapper.transform(
                list = response.data?.bets?.list,
                coeffWriteType = preferenceUtils.coeffWriteType,
                complained = preferenceUtils.complainedFootballForecasts,
                userId = preferenceUtils.userId
            )
        }
    }

    /**
     * Loads one non-football forecast by id and sport number. The sport number is passed straight
     * to the query with no mapping.
     */
    override fun getNonFootballForecastById(
        id: String,
        kindOfSport: Int
    ): Single<ForecastModel> {
        return Rx2ApolloExtension.from(service.query(KindOfSportForecastQuery(id, kindOfSport)).watcher())
            .map {
                forecastModelMapper.transformNonFootball(
                    it.data?.newSportBet?.fragments?.newSportsBet,
                    preferenceUtils.coeffWriteType,
                    preferenceUtils.complainedNonFootballForecasts,
                    preferenceUtils.userId
                )
            }
    }

    /**
     * Returns one page of non-football forecasts together with the Boolean that the mapper builds
     * from pageInfo. The query takes id lists, so each single id filter is wrapped in a
     * one-element list. For example, sportId "5" is sent as ["5"], while null leaves the argument
     * absent.
     */
    override fun getNonFootballForecastListWithPageInfo(
        sportId: String?,
        matchId: String?,
        userId: String?,
        withDescription: Boolean,
        offset: Int?,
        limit: Int,
        oddsCount: Int
    ): Single<Pair<List<ForecastModel>, Boolean>> {
        // Arguments are positional, so their order must match the generated
        // KindOfSportForecastsQuery constructor: sport ids, page size, offset, match ids, user
        // ids, description flag, odds count. Swapping two of the Input<List<String>> arguments
        // would still compile but would filter on the wrong field.
        val query = KindOfSportForecastsQuery(
            Input.optional(if (sportId == null) null else listOf(sportId)),
            limit,
            Input.optional(offset),
            Input.optional(if (matchId == null) null else listOf(matchId)),
            Input.optional(if (userId != null) listOf(userId) else null),
            withDescription,
            oddsCount
        )
        // A null edges list, including one caused by null data or a null connection, fails the
        // Single with ServerException. An empty edges list is not an error and goes to the mapper
        // as is. pageInfo is passed even when null, so the mapper decides the Boolean in that
        // case.
        return Rx2ApolloExtension.from(service.query(query).watcher()).flatMap { response ->
            if (response.data?.newSportBetConnection?.edges == null) {
                Single.error(ServerException("getNonFootballForecastListWithPageInfo"))
            } else {
                Single.just(
                    forecastModelMapper.transformNonFootball(
                        edges = response.data?.newSportBetConnection?.edges,
                        coeffWriteType = preferenceUtils.coeffWriteType,
                        complained = preferenceUtils.complainedNonFootballForecasts,
                        userId = preferenceUtils.userId,
                        pageInfo = response.data?.newSportBetConnection?.pageInfo,
                    )
                )
            }
        }
    }

    /**
     * Sends the same request as getNonFootballForecastListWithPageInfo and keeps only the list
     * half of the Pair. It therefore shares that method's null-edges error behaviour.
     */
    override fun getNonFootballForecastList(
        sportId: String?,
        matchId: String?,
        userId: String?,
        withDescription: Boolean,
        offset: Int?,
        limit: Int,
        oddsCount: Int
    ): Single<List<ForecastModel>> {
        return getNonFootballForecastListWithPageInfo(
            sportId = sportId,
            matchId = matchId,
            userId = userId,
            withDescription = withDescription,
            offset = offset,
            limit = limit,
            oddsCount = oddsCount
        ).map { it.first }
    }

    /**
     * Fetches a page of the smart feed identified by testId. isClosed is always sent as false.
     * limit and isOld go through fromNullable, so they are always marked as defined, while
     * matchId, oddId and offset stay absent when null.
     */
    override fun getFootballForecastListNeural(
        testId: String,
        matchId: String?,
        oddId: String?,
        offset: Int?,
        limit: Int,
        isOld: Boolean
    ): Single<List<ForecastModel>> {
        val query = SmartForecastListQuery(
            testID = testId,
            matchID = Input.optional(matchId),
            oddId = Input.optional(oddId),
            first = Input.fromNullable(limit),
            offset = Input.optional(offset),
            isClosed = Input.fromNullable(false),
            isOld = Input.fromNullable(isOld)
        )

        // Uses transformSmartList because the smart feed has its own list type. The football
        // complained list applies. Page info is not read here, so callers of this method cannot
        // tell whether more pages exist.
        return Rx2ApolloExtension.from(service.query(query).watcher()).map { response ->
            forecastModelMapper.transformSmartList(
                list = response.data?.betsSmartFeed?.list,
                coeffWriteType = preferenceUtils.coeffWriteType,
                complained = preferenceUtils.complainedFootballForecasts,
                userId = preferenceUtils.userId,
            )
        }
    }

    /**
     * Sends a query identical to the one in getFootballForecastListNeural. The difference lies
     * only in the mapping, which also returns a has-next-page flag.
     */
    override fun getFootballForecastListNeuralWithPageInfo(
        testId: String,
        matchId: String?,
        oddId: String?,
        offset: Int?,
        limit: Int,
        isOld: Boolean
    ): Single<Pair<List<ForecastModel>, Boolean>> {
        val query = SmartForecastListQuery(
            testID = testId,
            matchID = Input.optional(matchId),
            oddId = Input.optional(oddId),
            first = Input.fromNullable(limit),
            offset = Input.optional(offset),
            isClosed = Input.fromNullable(false),
            isOld = Input.fromNullable(isOld)
        )

        // The page info fragment first goes through pageInfoModelDataMapper, and its result is
        // read with a safe call. A null model therefore gives false, so a response without page
        // info reports no further page instead of failing.
        return Rx2ApolloExtension.from(service.query(query).watcher()).map { response ->
            val pageInfoModel =
                pageInfoModelDataMapper.transform(response.data?.betsSmartFeed?.pageInfo?.fragments?.pageInfoFragment)
            // First holds the mapped forecasts, second holds the has-next-page flag. Both are
            // built from the same response.
            Pair(
                forecastModelMapper.transformSmartList(
                    list = response.data?.betsSmartFeed?.list,
                    coeffWriteType = preferenceUtils.coeffWriteType,
                    complained = preferenceUtils.complainedFootballForecasts,
                    userId = preferenceUtils.userId,
                ),
                pageInfoModel?.hasNextPage ?: false
            )
        }
    }

    override fun getAllFootballForecastDataWithoutAds(
        testId: String,
        offset: Int?,
        limit: Int,
        topOddsCount: Int,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel> {
        // withSports selects the query variant. Only the sports variant fills kindsOfSports; the
        // other always returns an empty list.
        return if (!withSports) {
            // Both branches send the same arguments in the same positional order: top-odds input,
            // test id, page size, offset, and a last argument that is always false. Only the query
            // class and its mapper differ.
            Rx2ApolloExtension.from(
                service.query(
                    AllForecastsDataWithoutAdsQuery(
                        TopOddsStatInput(topOddsCount), testId,
                        Input.fromNullable(limit),
                        Input.optional(offset),
                        Input.fromNullable(false)
                    )
                ).watcher()
            ).map { response -> mapAllForecastWithoutAds(response) }
        } else {
            // This is the sports variant. Its mapper also reads data.sports into kindOfSports.
            Rx2ApolloExtension.from(
                service.query(
                    AllForecastsDataWithoutAdsAndSportsQuery(
                        TopOddsStatInput(topOddsCount), testId,
                        Input.fromNullable(limit),
                        Input.optional(offset),
                        Input.fromNullable(false)
                    )
                ).watcher()
            ).map { response -> mapAllFootballForecastWithSportsWithoutAds(response) }
        }
    }


    /**
     * Fetches the non-football feed bundle without bookmaker ratings for one sport code, which is
     * sent as a one-element list.
     */
    override fun getAllNonFootballForecastDataWithoutAds(
        limit: Int,
        topOddsCount: Int,
        sportCode: String,
        withDescription: Boolean,
        offset: Int,
        oddsCount: Int
    ): Single<ForecastsResponseDataModel> {
        // first and oddsCount are plain values, so they are always sent. sportCode and offset go
        // through Input.optional.
        val query = AllNonFootballForecastsDataWithoutAdsAndSportsQuery(
            topOddsInput = TopOddsStatInput(topOddsCount),
            sportCode = Input.optional(listOf(sportCode)),
            first = limit,
            offset = Input.optional(offset),
            oddsCount = oddsCount
        )
        // Validation and mapping are separate steps. flatMap turns a null edges list into
        // ServerException and otherwise passes the response through unchanged. The following map
        // then builds the model, so the mapper only sees responses that have edges.
        return Rx2ApolloExtension.from(service.query(query).watcher()).flatMap { response ->
            if (response.data?.forecasts?.edges == null) {
                Single.error(ServerException("getAllNonFootballForecastDataWithoutAds"))
            } else {
                Single.just(response)
            }
        }.map { response -> mapAllNonFootballForecastDataWithoutAds(response) }
    }

    /**
     * Counterpart of getAllNonFootballForecastDataWithoutAds with bookmaker ratings added. There
     * is no flatMap guard on edges here, so a response without edges still produces a model
     * instead of an error.
     */
    override fun getAllNonFootballForecastDataWithAds(
        limit: Int,
        topOddsCount: Int,
        bookmakerRatingCount: Int,
        sportCode: String,
        withDescription: Boolean,
        offset: Int,
        oddsCount: Int
    ): Single<ForecastsResponseDataModel> {
        // The rating filter is built the same way as in every ads query in this class: its first
        // field is always true, and the language code from utils is left absent when there is
        // none.
        val sportsQuery = AllNonFootballForecastsDataWithAdsAndSportsQuery(
            topOddsInput = TopOddsStatInput(topOddsCount),
            booksFilter = BookmakerRatingFilter(
                Input.fromNullable(true),
                Input.optional(utils.remoteDetectedLanguageCode)
            ),
            sportCode = Input.optional(listOf(sportCode)),
            first = limit,
            offset = Input.optional(offset),
            oddsCount = oddsCount
        )
        // bookmakerRatingCount never goes into the query. It is only passed to the mapper together
        // with the response.
        return Rx2ApolloExtension.from(service.query(sportsQuery).watcher())
            .map { response -> mapAllNonFootballForecastDataWithAds(response, bookmakerRatingCount) }
    }

    override fun getAllFootballForecastDataWithAds(
        testId: String,
        offset: Int?,
        limit: Int,
        topOddsCount: Int,
        bookmakerRatingCount: Int,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel> {
        // withSports selects the query variant. Both variants map bookmaker ratings, but only
        // the sports one fills kindsOfSports.
        return if (!withSports) {
            // The ads queries take named arguments, so their order here is free. isOld is fixed to
            // false, and offset stays absent when null.
            Rx2ApolloExtension.from(
                service.query(
                    AllForecastsDataWithAdsQuery(
                        topOddsInput = TopOddsStatInput(topOddsCount),
                        booksFilter = BookmakerRatingFilter(
                            Input.fromNullable(true),
                            Input.optional(utils.remoteDetectedLanguageCode)
                        ),
                        testID = testId,
                        first = Input.fromNullable(limit),
                        offset = Input.optional(offset),
                        isOld = Input.fromNullable(false)
                    )
                ).watcher()
            ).map { response ->
                mapAllFootballForecastWithAds(
                    response,
                    bookmakerRatingCount
                )
            }
        } else {
            // Same arguments as the branch above. Only the query class and its mapper switch, so
            // both branches return ratings and forecasts, but only this one can fill kindOfSports.
            Rx2ApolloExtension.from(
                service.query(
                    AllForecastsDataWithAdsAndSportsQuery(
                        topOddsInput = TopOddsStatInput(topOddsCount),
                        booksFilter = BookmakerRatingFilter(
                            Input.fromNullable(true),
                            Input.optional(utils.remoteDetectedLanguageCode)
                        ),
                        testID = testId,
                        first = Input.fromNullable(limit),
                        offset = Input.optional(offset),
                        isOld = Input.fromNullable(false)
                    )
                ).watcher()
            ).map { response ->
                mapAllFootballForecastWithAdsAndSports(
                    response,
                    bookmakerRatingCount
                )
            }
        }
    }

    /**
     * Both branches produce a ForecastsResponseDataModel, but from different sources. The sports
     * branch queries forecasts by user id and description flag. The other branch reads the smart
     * feed named by smartFeedId.
     */
    override fun getFootballUserForecastDataWithoutAds(
        userId: String,
        withDescription: Boolean,
        limit: Int,
        smartFeedId: String,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel> {
        return if (withSports) {
            // The user id is wrapped in a one-element list. first and hasDescription are plain
            // values, so they are always sent.
            Rx2ApolloExtension.from(
                service.query(
                    UserForecastsDataWithoutAdsAndSportsQuery(
                        first = limit,
                        usersIds = listOf(userId),
                        hasDescription = withDescription
                    )
                ).watcher()
            ).map { response ->
                mapUserFootballForecastWithSportsWithoutAds(response)
            }
        } else {
            // Only testID, first and isClosed are passed. The other SmartForecastListQuery
            // arguments are not set by this call, so no match, odd, offset or isOld filter
            // applies.
            Rx2ApolloExtension.from(
                service.query(
                    SmartForecastListQuery(
                        testID = smartFeedId,
                        first = Input.fromNullable(limit),
                        isClosed = Input.fromNullable(false)
                    )
                ).watcher()
            ).map { response ->
                mapUserForecastDataWithoutAds(response)
            }
        }
    }

    /**
     * Ads variant of the user feed. Both branches query by userId and withDescription with the
     * same rating filter, and withSports decides whether sports come back as well.
     */
    override fun getFootballUserForecastsDataWithAds(
        bookmakerRatingCount: Int,
        userId: String,
        withDescription: Boolean,
        limit: Int,
        smartFeedId: String,
        withSports: Boolean
    ): Single<ForecastsResponseDataModel> {
        return if (withSports) {
            // The user id goes in as a one-element list of ids. bookmakerRatingCount is used only
            // after the response arrives, by the mapper.
            Rx2ApolloExtension.from(
                service.query(
                    UserForecastsDataWithAdsAndSportsQuery(
                        booksFilter = BookmakerRatingFilter(
                            Input.fromNullable(true),
                            Input.optional(utils.remoteDetectedLanguageCode)
                        ),
                        first = limit,
                        hasDescription = withDescription,
                        userIDs = listOf(userId)
                    )
                ).watcher()
            ).map { response ->
                mapUserForecastDataWithAdsAndSports(response, bookmakerRatingCount)
            }
        } else {
            // This query has no sports field, so its mapper leaves kindOfSports empty.
            Rx2ApolloExtension.from(
                service.query(
                    UserForecastsDataWithAdsQuery(
                        booksFilter = BookmakerRatingFilter(
                            Input.fromNullable(true),
                            Input.optional(utils.remoteDetectedLanguageCode)
                        ),
                        first = limit,
                        usersIds = listOf(userId),
                        hasDescription = withDescription
                    )
                ).watcher()
            ).map { response ->
                mapUserForecastDataWithAds(response, bookmakerRatingCount)
            }
        }
    }

    /**
     * Non-football user feed with bookmaker ratings. The sport and user filters are wrapped in
     * one-element lists through fromNullable, so they are always sent.
     */
    override fun getNonFootballUserForecastsDataWithAds(
        userId: String,
        bookmakerRatingCount: Int,
        withDescription: Boolean,
        limit: Int,
        sportId: String,
        oddsCount: Int
    ): Single<ForecastsResponseDataModel> {
        // Only a null newSportBetConnection, or null data above it, fails with ServerException. A
        // connection without edges passes, and the mapper substitutes an empty list, so the caller
        // gets an empty forecast list rather than an error.
        return Rx2ApolloExtension.from(
            service.query(
                UserNonFootballForecastsDataWithAdsAndSportsQuery(
                    booksFilter = BookmakerRatingFilter(
                        Input.fromNullable(true),
                        Input.optional(utils.remoteDetectedLanguageCode)
                    ),
                    first = limit,
                    sportIds = Input.fromNullable(listOf(sportId)),
                    userIds = Input.fromNullable(listOf(userId)),
                    hasDescription = withDescription,
                    oddsCount = oddsCount
                )
            ).watcher()
        ).flatMap { response ->
            if (response.data?.newSportBetConnection == null) {
                Single.error(ServerException("getNonFootballUserForecastDataWithAds"))
            } else {
                Single.just(mapUserNonFootballForecastDataWithAds(response, bookmakerRatingCount))
            }
        }
    }

    /**
     * Without-ads counterpart of getNonFootballUserForecastsDataWithAds, with the same filters and
     * the same rule of failing only on a null connection.
     */
    override fun getNonFootballUserForecastDataWithoutAds(
        userId: String,
        withDescription: Boolean,
        limit: Int,
        oddsCount: Int,
        sportId: String
    ): Single<ForecastsResponseDataModel> {
        return Rx2ApolloExtension.from(
            service.query(
                UserNonFootballForecastsDataWithoutAdsAndSportsQuery(
                    first = limit,
                    sportIds = Input.fromNullable(listOf(sportId)),
                    userIds = Input.fromNullable(listOf(userId)),
                    hasDescription = withDescription,
                    oddsCount = oddsCount
                )
            ).watcher()
        ).flatMap { response ->
            if (response.data?.newSportBetConnection == null) {
                Single.error(ServerException("getNonFootballUserForecastDataWithoutAds"))
            } else {
                Single.just(mapUserNonFootballForecastDataWithoutAds(response))
            }
        }
    }

    override fun getFootballSubscriptionsForecastListWithHasMore(
        withDescription: Boolean,
        after: String?,
        limit: Int
    ): Single<Pair<List<ForecastModel>, Boolean>> {
        // Only after is optional. The description filter and page size are always sent.
        val query = SubscriptionForecastListQuery(
            hasDescription = Input.fromNullable(withDescription),
            first = limit,
            after = Input.optional(after)
        )
        // Only the after cursor pages this feed. A missing pageInfo at any level gives hasNextPage
        // false. For example, a response with a null betsSubscriptionsFeed yields the mapper's
        // result for a null list, paired with false.
        return Rx2ApolloExtension.from(service.query(query).watcher()).map { response ->
            val forecastsList = forecastModelMapper.transformSubscriptionList(
                list = response.data?.betsSubscriptionsFeed?.list,
                coeffWriteType = preferenceUtils.coeffWriteType,
                complained = preferenceUtils.complainedFootballForecasts,
                userId = preferenceUtils.userId,
            )
            val hasNextPage =
                response.data?.betsSubscriptionsFeed?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                    ?: false
            Pair(forecastsList, hasNextPage)
        }
    }

    /**
     * The preference write runs only when the Completable is subscribed, and again on every
     * subscription. If setUserForecastListFiltered throws, the Completable ends with that error
     * instead of throwing at the call site.
     */
    override fun setForecastsFiltred(isFiltered: Boolean): Completable {
        return Completable.fromCallable {
            preferenceUtils.setUserForecastListFiltered(isFiltered)
        }
    }

    /**
     * Builds the bundle for the football feed without ads and without sports. coeffWriteType is
     * read once, so the forecasts and the popular odds use the same value even if the preference
     * changes during mapping. kindOfSports is fixed empty, and booksRatings is left to the model's
     * default.
     */
    private fun mapAllForecastWithoutAds(response: Response<AllForecastsDataWithoutAdsQuery.Data>): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        return ForecastsResponseDataModel(
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = coeffWriteType,
                userId = preferenceUtils.userId
            ),
            popularOdds = popularOddsDataMapper.transformAllForecastsDataWithoutAds(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = listOf()
        )
    }

    /**
     * Non-football bundle without ads. Forecasts come from edges, with null treated as empty. The
     * sports list is mapped entry by entry, and mapNotNull drops every entry whose transform
     * returns null. A null sports list gives an empty kindOfSports.
     */
    private fun mapAllNonFootballForecastDataWithoutAds(response: Response<AllNonFootballForecastsDataWithoutAdsAndSportsQuery.Data>): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        return ForecastsResponseDataModel(
            forecasts = forecastModelMapper.transformAllNonFootballForecastsWithoutAds(
                edgesList = response.data?.forecasts?.edges ?: listOf(),
                coeffWriteType = preferenceUtils.coeffWriteType,
                userId = preferenceUtils.userId,
                complained = preferenceUtils.complainedNonFootballForecasts
            ),
            popularOdds = popularOddsDataMapper.transformNonFootballForecastsDataWithSportsWithoutAds(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * Same shape as the variant without ads, plus bookmaker ratings. A missing edges list maps to
     * an empty forecast list rather than an error.
     */
    private fun mapAllNonFootballForecastDataWithAds(
        response: Response<AllNonFootballForecastsDataWithAdsAndSportsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        // bookmakerRatingCount is passed to booksMapper unchanged, together with the user id. What
        // it limits is decided there.
        val coeffWriteType = preferenceUtils.coeffWriteType
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                preferenceUtils.userId
            ),
            forecasts = forecastModelMapper.transformAllNonFootballForecastsWithAds(
                edgesList = response.data?.forecasts?.edges ?: listOf(),
                coeffWriteType = preferenceUtils.coeffWriteType,
                userId = preferenceUtils.userId,
                complained = preferenceUtils.complainedNonFootballForecasts
            ),
            popularOdds = popularOddsDataMapper.transformNonFootballForecastsDataWithSportsWithAds(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }


    /**
     * Differs from mapAllForecastWithoutAds only in its popular-odds transform and in filling
     * kindOfSports from data.sports. For example, three sports of which one maps to null give two
     * entries.
     */
    private fun mapAllFootballForecastWithSportsWithoutAds(response: Response<AllForecastsDataWithoutAdsAndSportsQuery.Data>): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        return ForecastsResponseDataModel(
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = coeffWriteType,
                userId = preferenceUtils.userId
            ),
            popularOdds = popularOddsDataMapper.transformAllForecastsDataWithSportsWithoutAds(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * Reads userId once and passes it to both booksMapper and the forecast mapping, so ratings and
     * forecasts are built for the same user within one response. kindOfSports stays empty because
     * this query fetches no sports.
     */
    private fun mapAllFootballForecastWithAds(
        response: Response<AllForecastsDataWithAdsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        val userId = preferenceUtils.userId
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                userId
            ),
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = coeffWriteType,
                userId = userId
            ),
            popularOdds = popularOddsDataMapper.transformAllForecastsDataWithAds(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = listOf()
        )
    }

    /**
     * Same as mapAllFootballForecastWithAds, but with its own popular-odds transform and
     * kindOfSports filled from data.sports.
     */
    private fun mapAllFootballForecastWithAdsAndSports(
        response: Response<AllForecastsDataWithAdsAndSportsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        val userId = preferenceUtils.userId
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                userId
            ),
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = coeffWriteType,
                userId = userId
            ),
            popularOdds = popularOddsDataMapper.transformAllForecastsDataWithAdsAndSports(
                data = response.data?.popularOdds,
                rateType = coeffWriteType
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * User feed with sports and no ads. popularOdds and booksRatings are not passed, so the
     * model's defaults apply. hasMoreForecasts falls back to false when any level of page info is
     * missing.
     */
    private fun mapUserFootballForecastWithSportsWithoutAds(response: Response<UserForecastsDataWithoutAdsAndSportsQuery.Data>): ForecastsResponseDataModel {
        return ForecastsResponseDataModel(
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = preferenceUtils.coeffWriteType,
                userId = preferenceUtils.userId
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * Reads the non-football complained list, not the football one. Edges, page info and sports
     * each fall back on their own: null edges become an empty list, missing page info becomes
     * false, and null sports become an empty list.
     */
    private fun mapUserNonFootballForecastDataWithoutAds(response: Response<UserNonFootballForecastsDataWithoutAdsAndSportsQuery.Data>): ForecastsResponseDataModel {
        return ForecastsResponseDataModel(
            forecasts = forecastModelMapper.transformUserNonFootballForecastsWithoutAds(
                edgesList = response.data?.newSportBetConnection?.edges ?: listOf(),
                coeffWriteType = preferenceUtils.coeffWriteType,
                userId = preferenceUtils.userId,
                complained = preferenceUtils.complainedNonFootballForecasts
            ),
            hasMoreForecasts = response.data?.newSportBetConnection?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * Adds bookmaker ratings to the non-football user mapping. The same userId value goes to
     * booksMapper and to the forecast transform.
     */
    private fun mapUserNonFootballForecastDataWithAds(
        response: Response<UserNonFootballForecastsDataWithAdsAndSportsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        val userId = preferenceUtils.userId
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                userId
            ),
            forecasts = forecastModelMapper.transformUserNonFootballForecastsWithAds(
                edgesList = response.data?.newSportBetConnection?.edges ?: listOf(),
                coeffWriteType = preferenceUtils.coeffWriteType,
                userId = userId,
                complained = preferenceUtils.complainedNonFootballForecasts
            ),
            hasMoreForecasts = response.data?.newSportBetConnection?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * Maps the smart-feed response used by the user branch without sports. kindOfSports is empty
     * because this query returns no sports, and popularOdds and booksRatings keep the model
     * defaults.
     */
    private fun mapUserForecastDataWithoutAds(response: Response<SmartForecastListQuery.Data>): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        return ForecastsResponseDataModel(
            forecasts = forecastModelMapper.transformSmartList(
                list = response.data?.betsSmartFeed?.list,
                coeffWriteType = coeffWriteType,
                userId = preferenceUtils.userId,
                complained = preferenceUtils.complainedFootballForecasts
            ),
            hasMoreForecasts = response.data?.betsSmartFeed?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = listOf()
        )
    }

    /**
     * Ratings, football forecasts from BetsPageFragment, and sports in one bundle. popularOdds is
     * not part of this query's mapping.
     */
    private fun mapUserForecastDataWithAdsAndSports(
        response: Response<UserForecastsDataWithAdsAndSportsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        val userId = preferenceUtils.userId
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                userId
            ),
            forecasts = mapFootballForecasts(
                list = response.data?.forecasts?.fragments?.betsPageFragment?.list,
                coeffWriteType = coeffWriteType,
                userId = userId
            ),
            hasMoreForecasts = response.data?.forecasts?.fragments?.betsPageFragment?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = response.data?.sports
                ?.mapNotNull { sport ->
                    kindsOfSportsDataMapper.transform(sport?.fragments?.kindOfSportShort)
                }
                ?: listOf()
        )
    }

    /**
     * This query's forecasts node is read directly through forecasts.list, not through
     * BetsPageFragment. So it goes to transformUserForecastWithAds with the football complained
     * list, instead of mapFootballForecasts.
     */
    private fun mapUserForecastDataWithAds(
        response: Response<UserForecastsDataWithAdsQuery.Data>,
        bookmakerRatingCount: Int
    ): ForecastsResponseDataModel {
        val coeffWriteType = preferenceUtils.coeffWriteType
        val userId = preferenceUtils.userId
        return ForecastsResponseDataModel(
            booksRatings = booksMapper.transformBooks(
                response.data?.books?.fragments?.bookmakerRatingsPageFragment,
                bookmakerRatingCount,
                userId
            ),
            forecasts = forecastModelMapper.transformUserForecastWithAds(
                list = response.data?.forecasts?.list,
                coeffWriteType = coeffWriteType,
                userId = userId,
                complained = preferenceUtils.complainedFootballForecasts
            ),
            hasMoreForecasts = response.data?.forecasts?.pageInfo?.fragments?.pageInfoFragment?.hasNextPage
                ?: false,
            kindOfSports = listOf()
        )
    }

    /**
     * Shared by every mapper that reads a BetsPageFragment list. It always applies the football
     * complained list.
     */
    private fun mapFootballForecasts(
        list: List<BetsPageFragment.List?>?, coeffWriteType: String, userId: String?
    ): List<ForecastModel> {
        // The complained list is read from preferences at call time rather than passed in, so no
        // caller can substitute another list through this helper.
        return forecastModelMapper.transformForecasts(
            list, coeffWriteType, preferenceUtils.complainedFootballForecasts, userId
        )
    }
}
