/*
 * Signs a user in with email through UserRepository and reports the outcome to AuthEmailView. The
 * request is bound to the lifecycle provider. Errors pass through doOnError, which builds
 * exception objects from the throwable, before they reach the subscribe error handler. That
 * handler logs every error.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.net.response.AuthErrorResponse
import com.valvorix.betting.exceptions.AuthException
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthEmailView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthEmailPresenterImpl(private val userRepository: UserRepository,
                             private val view: AuthEmailView,
                             private val provider: LifecycleProvider<*>) {
    /**
     * The request starts only when subscribe runs at the end of this chain, and it is bound to the
     * provider's lifecycle.
     */
    fun authViaEmail(body: UserAuthEmailBody) {
        userRepository.authViaEmail(body)
                .bindToLifecycle(provider)
                .doOnError {
                    when (it) {
                        is UnknownHostException -> UnknownHostException()
                        is SocketTimeoutException -> SocketTimeoutException()
                        is HttpException -> {
                            // For an HTTP failure, the error body is read as a string and parsed
                            // with Gson into AuthErrorResponse. The !! throws if the response has
                            // no error body.
                            val fromJson = GsonBuilder().setPrettyPrinting().create().fromJson(
                                    it.response().errorBody()!!.string(),
                                    AuthErrorResponse::class.java)
                            // The error code may be null when the parsed response has no error
                            // object. It is passed to AuthException together with the view.
                            AuthException(fromJson.error?.code, view)
                        }
                    }
                }
                .subscribe({ userAuthEmailModel ->
                    view.onAuthViaEmail(userAuthEmailModel)
                }, { throwable ->
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    // Only unknown-host and socket-timeout failures reach the view. Any other
                    // error, HTTP errors included, gets no view callback here and is only logged.
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onAuthViaEmailConnectionError()
                    }
                })
    }
}
