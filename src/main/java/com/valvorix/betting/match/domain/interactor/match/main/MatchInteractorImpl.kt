/*
 * Builds match-screen data and manages team favorites on top of the match, favorites and user
 * repositories and a preference store. Football matches are fetched with the include options and
 * paired with the team ids saved in preferences to flag each side as a favorite, while
 * non-football matches come from a separate call and are wrapped without reading that list. Adding
 * or removing a favorite first reads the user id and fails with NotAuthException when it is empty.
 * loadFavoritesAndCheckTeams overwrites the stored team and match id sets from the server list,
 * and getMatch and getFavoritesTeamsStatuses read those sets, so their flags follow whatever that
 * refresh last saved.
 */
package com.valvorix.betting.match.domain.interactor.match.main

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.match.domain.model.MainMatchScreenModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class MatchInteractorImpl(
    private val matchRepository: MatchRepository,
    private val favoritesRepository: FavoritesRepository,
    private val utils: PreferenceUtils,
    private val userRepository: UserRepository
) : MatchInteractor {

    /**
     * Asks the repository to embed team and tournament data in football match responses; lazy, so
     * the map is built once on first use and then shared by getMatch and getMatchUpdates.
     */
    private val options: Map<String, String> by lazy {
        mapOf(
            "include" to "team,tournament"
        )
    }

    override fun getMatch(matchId: String, isNonFootball: Boolean): Observable<MainMatchScreenModel> =
        if (!isNonFootball) {
            matchRepository.getMatch(matchId, options)
                .map { match ->
                    val favoritesTeamsList = utils.getNewSubscribeTeamList()

                    MainMatchScreenModel(
                        matchModel = match,
                        homeTeamFavorite = favoritesTeamsList.contains(match.homeTeam?.teamId.orEmpty()),
                        awayTeamFavorite = favoritesTeamsList.contains(match.awayTeam?.teamId.orEmpty())
                    )
                }
        } else {
            // Built from the match alone, so no favorite lookup happens on this branch.
            matchRepository.getNonFootballMatch(matchId, 10)
                .map { match -> MainMatchScreenModel(match) }
                .toObservable()
        }

    /**
     * Uses the same repository calls and arguments as getMatch but skips the preference lookup,
     * returning the raw match on each emission.
     */
    override fun getMatchUpdates(matchId: String, isNonFootball: Boolean): Observable<MatchModel> = if (!isNonFootball) {
        matchRepository.getMatch(matchId, options)
    } else {
        matchRepository.getNonFootballMatch(matchId, 10).toObservable()
    }

    override fun removeTeamFromFavorites(teamId: String): Completable =
        userRepository.userId.flatMapCompletable { userId ->
            if (userId.isEmpty()) {
                Completable.error(NotAuthException())
            } else {
                // ignoreElement drops the repository result, so callers see only completion or the
                // error.
                favoritesRepository.removeFavorites(teamId, UserFavoriteType.TEAM)
                    .ignoreElement()
            }
        }

    override fun addTeamInFavorites(teamId: String): Completable =
        userRepository.userId.flatMapCompletable { userId ->
            if (userId.isEmpty()) {
                Completable.error(NotAuthException())
            } else {
                favoritesRepository.addFavorites(teamId, UserFavoriteType.TEAM)
                    .ignoreElement()
            }
        }

    override fun getFavoritesTeamsStatuses(
        homeTeamId: String,
        awayTeamId: String
    ): Single<Pair<Boolean, Boolean>> = Single.fromCallable {
        // Read on each subscription, so the result reflects the ids stored by the latest
        // loadFavoritesAndCheckTeams; the pair is (home, away).
        val subscribeTeamList = utils.getNewSubscribeTeamList()

        Pair(
            subscribeTeamList.contains(homeTeamId),
            subscribeTeamList.contains(awayTeamId)
        )
    }

    override fun loadFavoritesAndCheckTeams(
        awayTeam: String,
        homeTeam: String
    ): Maybe<Pair<Boolean, Boolean>> =
        userRepository.userId.flatMapMaybe { userID ->
            if (userID.isEmpty()) {
                // With no user the Maybe completes without a value and the stored sets are left as
                // they were.
                Maybe.empty()
            } else {
                favoritesRepository.getFavoritesList(userID)
                    .map {
                        // Replaces the stored team ids instead of merging them, and duplicate ids
                        // from the server collapse into one entry.
                        val newIds = mutableSetOf<String>()
                        newIds.addAll(it.teams.map { it.id })
                        utils.setNewSubscribeTeamList(newIds)

                        val newMatchesIds = mutableSetOf<String>()
                        newMatchesIds.addAll(it.matches.map { it.id })
                        utils.setNewSubscribeMatchesList(newMatchesIds)

                        // Pair order follows the parameters, (away, home), which is the reverse of
                        // getFavoritesTeamsStatuses.
                        Pair(
                            newIds.contains(awayTeam),
                            newIds.contains(homeTeam)
                        )
                    }.toMaybe()
            }
        }
}
