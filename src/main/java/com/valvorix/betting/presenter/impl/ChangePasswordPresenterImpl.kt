/*
 * Sends a password change through UserRepository and passes the resulting status model to
 * ChangePasswordView, with the request bound to the lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ChangePasswordView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ChangePasswordPresenterImpl(private val userRepository: UserRepository,
                                  private val view: ChangePasswordView,
                                  private val provider: LifecycleProvider<*>) {
    fun changePassword(body: UserChangePasswordBody) {
        // Unknown-host and timeout failures become onChangePasswordConnectionError, and any other
        // failure becomes onInnerError, so the view gets exactly one outcome.
        userRepository.changePassword(body)
                .bindToLifecycle(provider)
                .subscribe({ statusModel ->
                    view.onChangePassword(statusModel)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onChangePasswordConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
