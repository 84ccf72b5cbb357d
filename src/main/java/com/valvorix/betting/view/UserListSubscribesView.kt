/*
 * Callback contract for a user's subscriptions, delivered as one SubscribesModel, or a connection
 * error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.SubscribesModel

interface UserListSubscribesView : ErrorView {
    fun onUserListSubscribes(subscribes: SubscribesModel)
    fun onUserListSubscribesConnectionError()
}
