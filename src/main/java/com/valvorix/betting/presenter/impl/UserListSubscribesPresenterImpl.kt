/*
 * Loads the subscriptions for the user identified by the token from the subscribe repository and
 * passes the result to the view, or reports a connection or internal error. The call is tied to
 * the lifecycle provider, so it is disposed when that lifecycle ends.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.UserListSubscribesView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class UserListSubscribesPresenterImpl(private val subscribeRepository: SubscribeRepository,
                                      val view: UserListSubscribesView,
                                      private val provider: LifecycleProvider<*>) {

    fun getAllSubscribes(token: String){
        subscribeRepository.getAllSubscribes(token)
            .bindToLifecycle(provider)
            .subscribe({ subscribes -> view.onUserListSubscribes(subscribes) },
                {
                    Log.e("AppError", Log.getStackTraceString(it))
                    // Unknown host and socket timeout are treated as connection problems; every
                    // other throwable is reported as an inner error.
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onUserListSubscribesConnectionError()
                    } else {
                        view.onInnerError()
                    }
                })
    }

}
