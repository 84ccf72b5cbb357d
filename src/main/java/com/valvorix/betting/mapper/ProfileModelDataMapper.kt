/*
 * Maps user data to ProfileModel and SearchProfileModel for favorites, search and bet-form lists.
 * GraphQL user fragments have roi and winRate converted to Float, the bets form mapped to the
 * app's BetsFormItemState and roles copied flag by flag; the older ProfileEntity path fills only
 * id, name, avatar and roi.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.FavoritesListQuery
import com.valvorix.betting.SearchListQuery
import com.valvorix.betting.SearchUserQuery
import com.valvorix.betting.data.entity.ProfileEntity
import com.valvorix.betting.enums.BetsFormItemState
import com.valvorix.betting.fragment.UserInfoFragment
import com.valvorix.betting.fragment.UserSearchInfoFragment
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.model.UserRolesModel
import com.valvorix.betting.search.domain.model.SearchProfileModel

class ProfileModelDataMapper {
    /**
     * A null list gives an empty list, so callers never get null from this method.
     */
    fun transformListSearchNullable(list: List<SearchUserQuery.List>?) = list?.let {
        mutableListOf<SearchProfileModel>().apply {
            list.forEach { item ->
                transformSearch(item.fragments.userSearchInfoFragment)?.let { model -> add(model) }
            }
        }
    } ?: emptyList()

    /**
     * Same as transformListSearchNullable for a list that is never null; the items come from
     * another query type but carry the same userSearchInfoFragment.
     */
    fun transformListSearch(list: List<SearchListQuery.List>) =
        mutableListOf<SearchProfileModel>().apply {
            list.forEach { item ->
                transformSearch(item.fragments.userSearchInfoFragment)?.let { model -> add(model) }
            }
        }

    /**
     * Entries whose fragment maps to null are dropped by filterNotNull, so the result can be
     * shorter than the users list.
     */
    fun transformFavoritesList(list: FavoritesListQuery.Users) = list.list.map {
        transform(it.fragments.userInfoFragment)
    }.filterNotNull()

    private fun transformSearch(fragment: UserSearchInfoFragment?) = fragment?.let {
        SearchProfileModel(
            id = it.id,
            name = it.name,
            avatar = it.avatar,
            roi = it.roi.toFloat(),
            winRate = it.winRate.toFloat(),
            isItemFavorite = it.viewerHasInFavorites
        )
    }

    fun transform(fragment: UserInfoFragment?) = fragment?.let {
        ProfileModel(
            id = it.id,
            name = it.name,
            avatar = it.avatar,
            roi = it.roi.toFloat(),
            winRate = it.winRate.toFloat(),
            betsStateList = transform(it.betsForm),
            roles = transformRoles(it.hasRoles)
        )
    }

    /**
     * A user from an old REST answer's include list; a missing id or name becomes an empty string.
     */
    fun transform(entity: ProfileEntity?): ProfileModel? = entity?.let {
        ProfileModel(
            id = it.id ?: "",
            name = it.name ?: "",
            avatar = it.avatar,
            roi = it.roi
        )
    }

    /**
     * Builds the same fields as transform(fragment) for a fragment known to be non-null.
     */
    fun transformNonNull(user: UserInfoFragment) = ProfileModel(
        id = user.id,
        name = user.name,
        avatar = user.avatar,
        roi = user.roi.toFloat(),
        winRate = user.winRate.toFloat(),
        betsStateList = transform(user.betsForm),
        roles = transformRoles(user.hasRoles)
    )

    /**
     * Each GraphQL state goes to the app enum value of the same name; any state other than WIN,
     * LOSE and RETURN becomes UNKNOWN, and order and length of the list are kept.
     */
    fun transform(list: List<UserInfoFragment.BetsForm>) = list.map { item ->
        when (item.state) {
            com.valvorix.betting.type.BetsFormItemState.WIN -> BetsFormItemState.WIN
            com.valvorix.betting.type.BetsFormItemState.LOSE -> BetsFormItemState.LOSE
            com.valvorix.betting.type.BetsFormItemState.RETURN -> BetsFormItemState.RETURN
            else -> BetsFormItemState.UNKNOWN
        }
    }

    /**
     * Each role flag is copied by name. Null roles give null roles.
     */
    private fun transformRoles(roles: UserInfoFragment.HasRoles?) = roles?.let {
        UserRolesModel(
            moderator = it.moderator,
            communityModerator = it.communityModerator,
            pro = it.pro,
            user = it.user,
            banned = it.banned
        )
    }
}
