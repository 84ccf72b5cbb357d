/*
 * Runs social sign-in for three providers. Each method uses the same chain: it calls the matching
 * repository method, binds it to the lifecycle provider, and passes the result to a
 * provider-specific view callback. Unknown-host and timeout failures go to that provider's
 * connection-error callback, and any other failure goes to the shared onInnerError.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthSocialView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthSocialPresenterImpl(private val userRepository: UserRepository,
                              private val view: AuthSocialView,
                              private val provider: LifecycleProvider<*>) {
    fun authViaFacebook(body: UserAuthSocialBody) {
        // The emitted value is handed to onAuthViaFacebook unchanged, without unpacking it.
        userRepository.authViaFacebook(body)
                .bindToLifecycle(provider)
                .subscribe({ pair ->
                    view.onAuthViaFacebook(pair)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onAuthViaFacebookConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }

    fun authViaGoogle(body: UserAuthSocialBody) {
        // Same flow as the Facebook call. Only the repository method and the view callbacks
        // differ.
        userRepository.authViaGoogle(body)
                .bindToLifecycle(provider)
                .subscribe({ pair ->
                    view.onAuthViaGoogle(pair)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onAuthViaGoogleConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }

    fun authViaVK(body: UserAuthSocialBody) {
        // The repository method is spelled authViaVk, while the view callbacks use VK.
        userRepository.authViaVk(body)
                .bindToLifecycle(provider)
                .subscribe({ pair ->
                    view.onAuthViaVK(pair)
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onAuthViaVKConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
