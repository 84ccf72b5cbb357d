/*
 * Creates the user profile through UserRepository and hands the returned user details to
 * CreateProfileView, with the request bound to the lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.CreateProfileView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CreateProfilePresenterImpl(private val userRepository: UserRepository,
                                 private val view: CreateProfileView,
                                 private val provider: LifecycleProvider<*>) {
    fun createUserProfile(body: UserCreateProfileBody) {
        // Each failure is first logged under the "AppError" tag with its full stack trace, then
        // reported to the view.
        userRepository.createUserProfile(body)
                .bindToLifecycle(provider)
                .subscribe({ userDetailsModel ->
                    view.onCreateProfile(userDetailsModel)
                }, { throwable ->
                    Log.e("AppError", Log.getStackTraceString(throwable))
                    // Connection problems, meaning unknown host or timeout, go to
                    // onCreateProfileConnectionError. Everything else becomes onInnerError.
                    when (throwable) {
                        is UnknownHostException, is SocketTimeoutException ->
                            view.onCreateProfileConnectionError()
                        else -> view.onInnerError()
                    }
                })
    }
}
