/*
 * Passes the age answer straight to the user repository and returns its Completable unchanged,
 * adding no logic.
 */
package com.valvorix.betting.age_request.domain

import com.valvorix.betting.repository.UserRepository

import io.reactivex.Completable

class AgeRequestInteractorImpl(
    private val userRepository: UserRepository
) : AgeRequestInteractor {

    override fun setHas18Age(has18Age: Boolean): Completable = userRepository.setHas18Age(has18Age)
}
