/*
 * Callback contract for subscriptions, covering subscribe, unsubscribe, exceptions and
 * subscribe-all, each with its own connection-error callback.
 */
package com.valvorix.betting.view

import android.view.View
import com.valvorix.betting.enums.SubscribeEnum

interface SubscribeView : ErrorView {
    /**
     * Per-item callbacks carry an Android View along with the subscription id and its
     * SubscribeEnum type.
     */
    fun onSubscribe(view: View, subscriptionId: String, type: SubscribeEnum)
    fun onUnsubscribe(view: View, subscriptionId: String, type: SubscribeEnum)
    fun onSubscribeConnectionError(view: View)
    fun onUnsubscribeConnectionError(view: View)

    /**
     * Exception callbacks carry the view and the id but no SubscribeEnum.
     */
    fun onAddException(view: View, subscriptionId: String)
    fun onRemoveException(view: View, subscriptionId: String)
    fun onAddExceptionConnectionError(view: View)
    fun onRemoveExceptionConnectionError(view: View)

    /**
     * Subscribe-all callbacks take neither a view nor an id.
     */
    fun onSubscribeAll()
    fun onSubscribeAllConnectionError()

    fun onInnerError(view: View)
}
