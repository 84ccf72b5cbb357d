/*
 * Sends a password-reset request through the user repository and passes the result to the view, or
 * picks one of two error callbacks. The subscription is bound to the lifecycle provider, so it is
 * disposed when that lifecycle ends.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ResetPasswordView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ResetPasswordPresenterImpl(private val userRepository: UserRepository,
                                 private val view: ResetPasswordView,
                                 private val provider: LifecycleProvider<*>) {

    fun resetPassword(body: UserResetPasswordBody){
        userRepository.resetPassword(body)
            .bindToLifecycle(provider)
            .subscribe({ resetPassword -> view.onResetPassword(resetPassword) },
            {
                // Only an unresolvable host or a socket timeout counts as a connection problem;
                // any other throwable goes to the generic inner-error callback.
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onResetPasswordConnectionError()
                } else {
                    view.onInnerError()
                }
            })

    }


}
