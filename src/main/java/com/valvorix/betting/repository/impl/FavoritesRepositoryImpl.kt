/*
 * Handles the user's favorites. Add and remove requests go to the server as Apollo GraphQL
 * mutations, list and screen data come from GraphQL queries, and text search goes through the
 * cloud data set; the mapper turns each response into models. After each successful add or remove,
 * the returned team or match ids are copied into the subscribe lists kept in PreferenceUtils, and
 * isSubscribeMatch later reads those same lists. The screen-data mapping also receives the stored
 * team list and a coefficient write type.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.AddFavoriteMutation
import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.FavoritesScreenDataQuery
import com.valvorix.betting.RemoveFavoriteMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.data.dataset.impl.CloudFavoritesDataSet
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.EmptyFavoritesException
import com.valvorix.betting.favorites.model.FavoritesScreenDataModel
import com.valvorix.betting.mapper.FavoritesModelDataMapper
import com.valvorix.betting.model.AllFavoritesListsModel
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.type.UserFavoritesInput
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavoritesRepositoryImpl(
    private val service: ApolloClient,
    private val preferenceUtils: PreferenceUtils,
    private val mapper: FavoritesModelDataMapper,
    private val favoritesDataSet: CloudFavoritesDataSet
) : FavoritesRepository {

    /**
     * Fetched on a new thread and mapped on the main thread, as the other old REST calls are.
     */
    override fun search(text: String, options: Map<String, String>): Observable<List<FavoritesModel>> = favoritesDataSet.search(text, options)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
        .map { mapper.transform(it.result, it.include).orEmpty() }

    /**
     * Read once, when the repository is built, so a later change to this preference is not seen by
     * getFavoritesScreenData.
     */
    private val coeffWriteType: String = preferenceUtils.coeffWriteType

    /**
     * Sends one id, maps the returned list and keeps only its first model, then records that model
     * in preferences. If the server returns no favorites, mapListToModel throws
     * EmptyFavoritesException, so the Single fails and preferences stay unchanged.
     */
    override fun addFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel> =
        Rx2ApolloExtension.from(service.mutate(AddFavoriteMutation(UserFavoritesInput(mapper.transformToApiType(type), listOf(id)))))
            .map { it.data?.userFavoriteMutations?.add?.favorites.let(mapper::transformAddList) }
            .map { mapListToModel(it) }
            .map { it.apply { addToFavorites(type, this) } }

    /**
     * Mirror of addFavorites: a result with no favorites fails with EmptyFavoritesException, and
     * otherwise the first returned model's id is dropped from preferences.
     */
    override fun removeFavorites(id: String, type: UserFavoriteType): Single<FavoritesModel> =
        Rx2ApolloExtension.from(service.mutate(RemoveFavoriteMutation(UserFavoritesInput(mapper.transformToApiType(type), listOf(id)))))
            .map { it.data?.userFavoriteMutations?.remove?.favorites.let(mapper::transformRemoveList) }
            .map { mapListToModel(it) }
            .map { it.apply { removeFromFavorites(type, this) } }

    /**
     * Sends all ids in one mutation and records every returned model. Unlike addFavorites, an
     * empty result is emitted as an empty list rather than an error.
     */
    override fun addFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>> =
        Rx2ApolloExtension.from(service.mutate(AddFavoriteMutation(UserFavoritesInput(mapper.transformToApiType(type), ids))))
            .map { it.data?.userFavoriteMutations?.add?.favorites.let(mapper::transformAddList) }
            .map {
                // apply hands back the same list after the preference side effects, so the emitted
                // value is exactly the mapped list.
                it.apply {
                    forEach { elem ->
                        addToFavorites(type, elem)
                    }
                }
            }

    /**
     * Batch counterpart of removeFavorites: every returned model's id is removed from preferences,
     * and an empty result passes through without error.
     */
    override fun removeFavoritesList(ids: List<String>, type: UserFavoriteType): Single<List<FavoritesModel>> =
        Rx2ApolloExtension.from(service.mutate(RemoveFavoriteMutation(UserFavoritesInput(mapper.transformToApiType(type), ids))))
            .map { it.data?.userFavoriteMutations?.remove?.favorites.let(mapper::transformRemoveList) }
            .map {
                it.apply {
                    forEach { elem ->
                        removeFromFavorites(type, elem)
                    }
                }
            }

    /**
     * Wraps the query watcher in a Single and passes the response data, which may be null,
     * straight to transformFavoritesData.
     */
    override fun getFavoritesList(userId: String): Single<AllFavoritesListsModel> =
        Rx2ApolloExtension.from(service.query(FavoritesListQuery(userId)).watcher())
            .map { mapper.transformFavoritesData(it.data) }

    override fun getFavoritesScreenData(userId: String): Single<FavoritesScreenDataModel> =
        Rx2ApolloExtension.from(service.query(FavoritesScreenDataQuery(userId)).watcher())
            .map {
                // The team list is read when the response is mapped, so it includes adds and
                // removes that finished earlier, while coeffWriteType keeps its construction-time
                // value.
                mapper.transformFavoritesScreenData(it.data, coeffWriteType, preferenceUtils.newSubscribeTeamList)
            }

    private fun mapListToModel(list: List<FavoritesModel>): FavoritesModel {
        // A result of [A, B] yields A, and B is discarded; an empty list throws instead of
        // returning null.
        return list.takeIf { it.isNotEmpty() }?.first() ?: throw EmptyFavoritesException()
    }

    /**
     * Removes the model's team or match id from the list that matches the type, then assigns the
     * list back through the setter. Other types change nothing, and a missing team, match or id is
     * skipped.
     */
    private fun removeFromFavorites(type: UserFavoriteType, model: FavoritesModel) {
        if (type == UserFavoriteType.TEAM) {
            preferenceUtils.newSubscribeTeamList = preferenceUtils.newSubscribeTeamList.apply { model.team?.id?.let { remove(it) } }
        } else if (type == UserFavoriteType.MATCH) {
            preferenceUtils.newSubscribeMatchesList = preferenceUtils.newSubscribeMatchesList.apply { model.match?.id?.let { remove(it) } }
        }
    }

    /**
     * Same pattern as removeFromFavorites, but adds the id to the list chosen by the type.
     */
    private fun addToFavorites(type: UserFavoriteType, model: FavoritesModel) {
        if (type == UserFavoriteType.TEAM) {
            preferenceUtils.newSubscribeTeamList = preferenceUtils.newSubscribeTeamList.apply { model.team?.id?.let { add(it) } }
        } else if (type == UserFavoriteType.MATCH) {
            preferenceUtils.newSubscribeMatchesList = preferenceUtils.newSubscribeMatchesList.apply { model.match?.id?.let { add(it) } }
        }
    }

    /**
     * The exception list takes priority. For example, match "m1" with home tag "t1" returns true
     * when the team list holds "t1", but returns false once "m1" is in the exceptions list, even
     * though its team is still subscribed.
     */
    override fun isSubscribeMatch(matchId: String, homeTeamTagId: String, awayTeamTagId: String): Boolean {
        return !preferenceUtils.newSubscribeExceptionsList.contains(matchId) &&
                (preferenceUtils.newSubscribeMatchesList.contains(matchId) ||
                        preferenceUtils.newSubscribeTeamList.contains(homeTeamTagId) ||
                        preferenceUtils.newSubscribeTeamList.contains(awayTeamTagId))
    }
}
