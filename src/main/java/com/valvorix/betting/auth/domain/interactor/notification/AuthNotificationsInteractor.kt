/*
 * Declares the contract for broadcasting login and logout events to RxJava and coroutine
 * subscribers, and for checking whether a user profile exists.
 */
package com.valvorix.betting.auth.domain.interactor.notification

import com.valvorix.betting.auth.domain.model.AuthEvent

import io.reactivex.Observable

import kotlinx.coroutines.flow.Flow

interface AuthNotificationsInteractor {

    fun subscribeToNotifications(): Observable<AuthEvent>

    fun subscribeToFlowNotifications(): Flow<AuthEvent>

    fun publishNotification(authEvent: AuthEvent)

    suspend fun isAuth(): Boolean
}
