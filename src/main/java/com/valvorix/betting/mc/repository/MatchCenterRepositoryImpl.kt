/*
 * Fetches match-center data over GraphQL with an ApolloClient and maps it into app models. Every
 * method follows one path: it builds a query, opens a watcher on it and wraps it as a Single
 * through Rx2ApolloExtension. Then, in flatMap, it checks the needed response field for null and
 * either maps it or fails with ServerException. The coefficient write type, and for football also
 * the subscribed team list, are read from PreferenceUtils inside flatMap, so their values at
 * response time are used. Football date queries send TimeUtils.timeZone, while both non-football
 * methods share KindOfSportMatchesQuery and differ only in the filter flag.
 */
package com.valvorix.betting.mc.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.KindOfSportMatchesQuery
import com.valvorix.betting.LiveMatchesWithFavoritesByDateQuery
import com.valvorix.betting.MatchesWithFavoritesByDateQuery
import com.valvorix.betting.TournamentMatchesByDateQuery
import com.valvorix.betting.UpcomingMatchesQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.mc.mapper.MatchCenterModelDataMapper
import com.valvorix.betting.mc.model.MatchCenterTourMatchListModel
import com.valvorix.betting.mc.model.MatchCenterToursWithFavoritesModel
import com.valvorix.betting.mc.model.MatchCenterUpcomingMatchesModel
import com.valvorix.betting.type.NewSportMatchesFilter
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class MatchCenterRepositoryImpl(
    private val service: ApolloClient,
    private val mapper: MatchCenterModelDataMapper,
    private val preferenceUtils: PreferenceUtils
) : MatchCenterRepository {

    /**
     * Loads all football matches for the given date and passes the subscribed team list to the
     * mapper alongside them; a response without stat_matchesByDate becomes a ServerException
     * error, not an empty model.
     */
    override fun getFootballAllMatchesWithFavorites(date: String): Single<MatchCenterToursWithFavoritesModel> {
        return Rx2ApolloExtension.from(
            service.query(
                MatchesWithFavoritesByDateQuery(
                    date,
                    Input.fromNullable(TimeUtils.timeZone)
                )
            )
                .watcher()
        )
            .flatMap {
                // The !! operators below rely on this check: a null data or a null
                // stat_matchesByDate goes to Single.error instead of throwing a
                // NullPointerException inside flatMap.
                if (it.data?.stat_matchesByDate != null)
                    Single.just(
                        mapper.transformFootballTournamentWithFavoritesModel(
                            it.data!!.stat_matchesByDate!!,
                            preferenceUtils.getCoeffWriteType(),
                            preferenceUtils.getNewSubscribeTeamList()
                        )
                    )
                else
                    Single.error(ServerException("getFootballAllMatchesWithFavorites"))
            }
    }

    /**
     * Same flow as the all-matches call, but the query is narrowed by tournamentId and mapped by
     * transformTournamentMatchListModel into a MatchCenterTourMatchListModel rather than a
     * tours-with-favorites model.
     */
    override fun getFootballTournamentMatches(date: String, tournamentId: String): Single<MatchCenterTourMatchListModel> {
        return Rx2ApolloExtension.from(
            service.query(
                TournamentMatchesByDateQuery(
                    date,
                    Input.fromNullable(TimeUtils.timeZone),
                    tournamentId
                )
            )
                .watcher()
        )
            .flatMap {
                if (it.data?.stat_matchesByDate != null)
                    Single.just(
                        mapper.transformTournamentMatchListModel(
                            it.data!!.stat_matchesByDate!!,
                            preferenceUtils.getCoeffWriteType(),
                            preferenceUtils.getNewSubscribeTeamList()
                        )
                    )
                else
                    Single.error(ServerException("getFootballTournamentMatches"))
            }
    }

    /**
     * Loads one sport's matches for a date and page, passing false in NewSportMatchesFilter where
     * the live variant passes true; mapping takes only the coefficient write type, not the
     * subscribed team list.
     */
    override fun getNonFootballAllMatches(sportId: String, date: String, page: Int): Single<MatchCenterToursWithFavoritesModel> {
        return Rx2ApolloExtension.from(
            service.query(
                KindOfSportMatchesQuery(
                    sportId, 50,
                    Input.absent(), 50,
                    Input.fromNullable(NewSportMatchesFilter(Input.fromNullable(false))),
                    date, page
                )
            )
                .watcher()
        )
            .flatMap {
                // A present connection with null edges counts as a server failure, while an empty
                // edges list is not null and goes on to the mapper.
                if (it.data?.newSportTournamentsConnection?.edges != null)
                    Single.just(
                        mapper.transformNonFootball(
                            it.data!!.newSportTournamentsConnection!!.edges!!,
                            preferenceUtils.getCoeffWriteType()
                        )
                    )
                else
                    Single.error(ServerException("loadNonFootballMatches"))
            }
    }

    /**
     * Matches getFootballAllMatchesWithFavorites except for the query class, so both use the same
     * mapper call and produce the same model type.
     */
    override fun getFootballLiveMatchesWithFavorites(date: String): Single<MatchCenterToursWithFavoritesModel> {
        return Rx2ApolloExtension.from(
            service.query(
                LiveMatchesWithFavoritesByDateQuery(
                    date,
                    Input.fromNullable(TimeUtils.timeZone)
                )
            )
                .watcher()
        )
            .flatMap {
                if (it.data?.stat_matchesByDate != null)
                    Single.just(
                        mapper.transformFootballTournamentWithFavoritesModel(
                            it.data!!.stat_matchesByDate!!,
                            preferenceUtils.getCoeffWriteType(),
                            preferenceUtils.getNewSubscribeTeamList()
                        )
                    )
                else
                    Single.error(ServerException("getFootballLiveMatchesWithFavorites"))
            }
    }

    /**
     * Needs no date or time zone: the query gets only the fixed integer argument 20, and a missing
     * stat_matchesUpcoming fails the Single.
     */
    override fun getFootballUpcomingMatches(): Single<MatchCenterUpcomingMatchesModel> {
        return Rx2ApolloExtension.from(
            service.query(
                UpcomingMatchesQuery(20)
            )
                .watcher()
        )
            .flatMap {
                if (it.data?.stat_matchesUpcoming != null)
                    Single.just(
                        mapper.transformUpcomingMatches(
                            it.data!!.stat_matchesUpcoming!!,
                            preferenceUtils.getCoeffWriteType(),
                            preferenceUtils.getNewSubscribeTeamList()
                        )
                    )
                else
                    Single.error(ServerException("getFootballUpcomingMatches"))
            }
    }

    /**
     * Differs from getNonFootballAllMatches only by the true filter flag and the error message, so
     * paging and mapping behave the same in both.
     */
    override fun getNonFootballLiveMatches(sportId: String, date: String, page: Int): Single<MatchCenterToursWithFavoritesModel> {
        return Rx2ApolloExtension.from(
            service.query(
                KindOfSportMatchesQuery(
                    sportId, 50,
                    Input.absent(), 50,
                    Input.fromNullable(NewSportMatchesFilter(Input.fromNullable(true))),
                    date, page
                )
            )
                .watcher()
        )
            .flatMap {
                if (it.data?.newSportTournamentsConnection?.edges != null)
                    Single.just(
                        mapper.transformNonFootball(
                            it.data!!.newSportTournamentsConnection!!.edges!!,
                            preferenceUtils.getCoeffWriteType()
                        )
                    )
                else
                    Single.error(ServerException("loadNonFootballLiveMatches"))
            }
    }
}
