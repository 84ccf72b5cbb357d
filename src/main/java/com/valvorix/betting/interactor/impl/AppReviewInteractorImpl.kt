/*
 * Passes both review outcomes directly to UserRepository and returns its Completables unchanged.
 * No logic is added, so any error or completion comes from the repository.
 */
package com.valvorix.betting.interactor.impl

import com.valvorix.betting.interactor.AppReviewInteractor
import com.valvorix.betting.repository.UserRepository
import io.reactivex.Completable

class AppReviewInteractorImpl(
    private val userRepository: UserRepository,
) : AppReviewInteractor {

    override fun reviewCompleted(): Completable {
        return userRepository.reviewCompleted()
    }

    override fun reviewError(): Completable {
        return userRepository.reviewError()
    }
}
