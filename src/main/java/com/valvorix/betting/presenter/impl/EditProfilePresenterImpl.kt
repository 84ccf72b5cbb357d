/*
 * Saves profile edits through UserRepository and passes the updated user details to
 * EditProfileView, with the request bound to the lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.EditProfileView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class EditProfilePresenterImpl(private val userRepository: UserRepository,
                               private val view: EditProfileView,
                               private val provider: LifecycleProvider<*>) {
    /**
     * Edits take the same UserCreateProfileBody type that profile creation uses.
     */
    fun editUserProfile(body: UserCreateProfileBody) {
        // Unknown-host and timeout failures go to onInternetConnectionError, and all other
        // failures go to onInnerError.
        userRepository.editUserProfile(body)
                .bindToLifecycle(provider)
                .subscribe({ userDetailsModel ->
                    view.onEditProfile(userDetailsModel)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onInternetConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
