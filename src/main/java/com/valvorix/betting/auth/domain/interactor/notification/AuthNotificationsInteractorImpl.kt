/*
 * Sends each published auth event out on two channels: an RxJava subject that delivers it
 * synchronously, and a shared flow that gets it from a background coroutine. Neither channel
 * replays, so subscribers only see events published after they subscribe. The login check reads
 * the stored profile on the IO dispatcher.
 */
package com.valvorix.betting.auth.domain.interactor.notification

import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.coroutines.app_scope_provider.AppScopeProvider
import com.valvorix.betting.coroutines.dispatcher.DispatchersProvider
import com.valvorix.betting.repository.UserRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthNotificationsInteractorImpl(
    private val appScopeProvider: AppScopeProvider,
    private val dispatchersProvider: DispatchersProvider,
    private val userRepository: UserRepository
) : AuthNotificationsInteractor {

    private val notificator = PublishSubject.create<AuthEvent>()

    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends; if collectors lag, an
     * unread event is replaced by the newer one.
     */
    private val lastChatStateFlow =
        MutableSharedFlow<AuthEvent>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    override fun subscribeToNotifications(): Observable<AuthEvent> = notificator

    override fun subscribeToFlowNotifications(): Flow<AuthEvent> = lastChatStateFlow.asSharedFlow()

    override fun publishNotification(authEvent: AuthEvent) {
        notificator.onNext(authEvent)
        // Rx subscribers get the event during this call, while flow collectors get it later from
        // the app background scope, so this method never suspends.
        appScopeProvider.appBackgroundScope.launch {
            lastChatStateFlow.emit(authEvent)
        }
    }

    /**
     * Returns false when the profile is null, its id is null, or the id is empty.
     */
    override suspend fun isAuth() = withContext(dispatchersProvider.io()) {
        !userRepository.getUserProfile()?.id.isNullOrEmpty()
    }

    private companion object
}
