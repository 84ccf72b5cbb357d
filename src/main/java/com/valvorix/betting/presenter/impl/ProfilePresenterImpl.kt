/*
 * Fetches a user's profile by id once and passes it to the view, with the request bound to the
 * lifecycle provider.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ProfileView
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProfilePresenterImpl(private val userRepository: UserRepository, private val view: ProfileView,
                           private val provider: LifecycleProvider<*>): ProfilePresenter {

    override fun getProfile(id: String) {
        userRepository.getProfile(id)
            .bindToLifecycle(provider)
            .subscribe({
                view.onProfile(it)
            }, {
                Log.e("AppError", Log.getStackTraceString(it))
                // Only unknown-host and socket-timeout failures count as connection errors; every
                // other error goes to onInnerError.
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onProfileConnectionError()
                } else {
                    view.onInnerError()
                }
            })
    }
}
