/*
 * Asks UserRepository whether an auth session is still valid and forwards the result to
 * AuthSessionView, with the request bound to the lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthSessionView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthSessionPresenterImpl(private val userRepository: UserRepository,
                               private val view: AuthSessionView,
                               private val provider: LifecycleProvider<*>) {
    fun checkAuthSession(id: String) {
        // Unknown-host and timeout failures become onCheckSessionConnectionError. Every other
        // failure becomes onInnerError, so the view always receives exactly one outcome.
        userRepository.checkAuthSession(id)
                .bindToLifecycle(provider)
                .subscribe({ sessionModel ->
                    view.onCheckSession(sessionModel)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onCheckSessionConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
