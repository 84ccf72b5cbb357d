/*
 * Forwards subscription changes to the subscribe repository and reports each outcome to the view.
 * Every method follows one pattern: call the repository with the body, bind to the lifecycle
 * provider, then on success call the matching view callback, and on failure log the stack trace
 * and choose a connection-error or inner-error callback. Four methods pass the caller's View and
 * id through to the callbacks untouched, so the view knows which element to update; subscribeAll
 * passes neither and uses the parameterless callbacks.
 */
package com.valvorix.betting.presenter.impl

import android.util.Log
import android.view.View

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.repository.SubscribeRepository
import com.valvorix.betting.view.SubscribeView

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SubscribePresenterImpl(private val repository: SubscribeRepository,
                             val view: SubscribeView,
                             private val provider: LifecycleProvider<*>) {

    /**
     * Only body goes to the repository; id and type are not sent and reach only the view's success
     * callback.
     */
    fun subscribe(v: View, id: String, body: SubscribeBody, type: SubscribeEnum) {
        repository.subscribe(body)
            .bindToLifecycle(provider)
            .subscribe({ view.onSubscribe(v, id, type) },
            {
                Log.e("AppError", Log.getStackTraceString(it))
                // Connection failures get an action-specific callback with v, while every other
                // error shares onInnerError(v).
                if (it is UnknownHostException || it is SocketTimeoutException) {
                    view.onSubscribeConnectionError(v)
                } else {
                    view.onInnerError(v)
                }
            })
    }

    fun unsubscribe(v: View, id: String, body: SubscribeBody, type: SubscribeEnum) {
        repository.unsubscribe(body)
            .bindToLifecycle(provider)
            .subscribe({ view.onUnsubscribe(v, id, type) },
                {
                    Log.e("AppError", Log.getStackTraceString(it))
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onUnsubscribeConnectionError(v)
                    } else {
                        view.onInnerError(v)
                    }
                })
    }

    /**
     * Unlike subscribe and unsubscribe, this method and removeException take no type, so their
     * success callbacks receive only v and id.
     */
    fun addException(v: View, id: String, body: SubscribeBody) {
        repository.addException(body)
            .bindToLifecycle(provider)
            .subscribe({ view.onAddException(v, id) },
                {
                    Log.e("AppError", Log.getStackTraceString(it))
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onAddExceptionConnectionError(v)
                    } else {
                        view.onInnerError(v)
                    }
                })
    }

    fun removeException(v: View, id: String, body: SubscribeBody) {
        repository.removeException(body)
            .bindToLifecycle(provider)
            .subscribe({ view.onRemoveException(v, id) },
                {
                    Log.e("AppError", Log.getStackTraceString(it))
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onRemoveExceptionConnectionError(v)
                    } else {
                        view.onInnerError(v)
                    }
                })
    }

    /**
     * With no View or id, both success and errors go to the parameterless view callbacks.
     */
    fun subscribeAll(body: SubscribeBody) {
        repository.subscribeAll(body)
            .bindToLifecycle(provider)
            .subscribe({ view.onSubscribeAll() },
                {
                    Log.e("AppError", Log.getStackTraceString(it))
                    if (it is UnknownHostException || it is SocketTimeoutException) {
                        view.onSubscribeAllConnectionError()
                    } else {
                        view.onInnerError()
                    }
                })
    }

}
