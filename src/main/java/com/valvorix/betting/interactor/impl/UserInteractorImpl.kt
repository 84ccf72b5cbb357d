/*
 * Provides profile, rating-rules and favorite operations on top of the user and favorites
 * repositories. A fetched profile is also stored as the current user's profile in some cases.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.interactor.UserInteractor
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.LocaleUtils
import io.reactivex.Maybe
import io.reactivex.Single

class UserInteractorImpl(
    private val userRepository: UserRepository,
    private val changeFavoritesRepository: FavoritesRepository,
) : UserInteractor {

    override fun getUserProfile(id: String): Single<ProfileExtendedModel> {
        return userRepository.getUserProfile(id)
            .doOnSuccess { profile ->
                val currentUserId = userRepository.getUser()?.userId ?: ""
                // The fetched profile is cached as the current user's only if none is stored yet
                // and its id matches the signed-in user.
                if ((userRepository.getUserProfile() == null) && (currentUserId == profile.id)) {
                    userRepository.setUserProfile(profile)
                }
            }
    }

    /**
     * In a Russian locale, emits false once, the first time the rules are unseen, and marks them
     * seen at the same time. Example: stored false gives setSeenRatingRules(true) and then emits
     * false; the next call reads true, filters it out and completes empty. Other locales always
     * complete empty.
     */
    override fun isSeenRatingRules(): Maybe<Boolean> {
        return if (!LocaleUtils.isRussianLocale()) Maybe.empty()
        else {
            userRepository.isSeenRatingRules()
                .map {
                    if (!it) {
                        userRepository.setSeenRatingRules(true)
                    }
                    it
                }
                .filter {
                    !it
                }
        }
    }

    override fun changeFavoriteStatus(id: String, isFavorite: Boolean): Single<FavoritesModel> {
        return userRepository.getUserId()
            .flatMap { userId ->
                when {
                    // An empty id is treated as not signed in and fails with NotAuthException
                    // before any favorites call. Otherwise isFavorite chooses between adding and
                    // removing a user-type favorite.
                    userId.isEmpty() -> Single.error(NotAuthException())

                    isFavorite -> changeFavoritesRepository.addFavorites(id, UserFavoriteType.USER)

                    else -> changeFavoritesRepository.removeFavorites(id, UserFavoriteType.USER)
                }
            }
    }
}
