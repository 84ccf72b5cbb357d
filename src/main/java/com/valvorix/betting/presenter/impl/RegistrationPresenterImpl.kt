/*
 * Registers a user by email through the repository and reports either the result or the kind of
 * error to the view, with the request bound to the lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.net.response.AuthErrorResponse
import com.valvorix.betting.exceptions.RegistrationException
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.RegistrationViaEmailView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Keeps no state between calls, so each registrationViaEmail call starts an independent request.
 */
class RegistrationPresenterImpl(private val userRepository: UserRepository,
                                private val view: RegistrationViaEmailView,
                                private val provider: LifecycleProvider<*>): RegistrationPresenter {

    override fun registrationViaEmail(body: UserAuthEmailBody){
        userRepository.registrationViaEmail(body)
            .bindToLifecycle(provider)
            .doOnError {
                // doOnError runs before the subscriber's error handler. For an HttpException, Gson
                // parses the error body as AuthErrorResponse, and its error code is passed with
                // the view to RegistrationException. The code is null when error is absent, and
                // errorBody() must not be null here or the !! throws.
                when (it) {
                    is UnknownHostException -> UnknownHostException()
                    is SocketTimeoutException -> SocketTimeoutException()
                    is HttpException -> RegistrationException(
                        GsonBuilder().setPrettyPrinting().create().fromJson(
                            it.response().errorBody()!!.string(),
                            AuthErrorResponse::class.java).error?.code, view)
                    else -> {}
                }
            }
            .subscribe({
                view.onRegistrationViaEmail(it)
            }, {
                // Every error is logged. A parsed HTTP error has already reached the view through
                // RegistrationException; other errors that are not connection errors are inner errors.
                Log.e("AppError", Log.getStackTraceString(it))
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onRegistrationViaEmailConnectionError()
                } else if (it !is HttpException) {
                    view.onInnerError()
                }
            })
    }
}
