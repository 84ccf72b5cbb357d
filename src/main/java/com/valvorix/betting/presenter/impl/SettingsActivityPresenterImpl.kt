/*
 * Backs a settings screen: it saves setting changes, checks whether a refund is possible, performs
 * the refund, updates the user profile and signals logout. Each network action is an Rx chain
 * built inside launch and run through subscribeIoObserveMain, with results going to
 * SettingsActivityView callbacks. Errors are always logged through AppLogger. Only refund also
 * reports failures to the view, so the other actions fail without the screen being told. Logout
 * uses no repository; it only publishes an auth event.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.auth.domain.model.AuthEvent
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.presenter.SettingsActivityPresenter
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.SettingsActivityView

import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SettingsActivityPresenterImpl(private val settingsRepository: SettingsRepository,
                                    private val authNotificationsInteractor: AuthNotificationsInteractor,
                                    private val userRepository: UserRepository,
                                    private val view: SettingsActivityView) : SettingsActivityPresenter {
    override val disposables = CompositeDisposable()

    override fun settings(model: SettingBody) {
        launch {
            settingsRepository
                    .settings(model)
                    .subscribeIoObserveMain()
                    .subscribe({ view.onSettings() }, { exception -> AppLogger.error(exception) })
        }
    }

    override fun checkRefundAbility(userId: String) {
        launch {
            // The view hears only a true result through onCanRefund; false yields no call, so the
            // view must treat "no refund" as its default state.
            userRepository.checkRefundAbility(userId)
                    .subscribeIoObserveMain()
                    .subscribe({ canRefund -> if (canRefund) view.onCanRefund() }, { exception -> AppLogger.error(exception) })
        }
    }

    override fun refund() {
        launch {
            userRepository.refund()
                    .subscribeIoObserveMain()
                    .subscribe(
                            { isRefund -> view.onRefund(isRefund) },
                            { exception ->
                                AppLogger.error(exception)
                                // Unknown-host and socket-timeout errors are shown as connection
                                // problems through onRefundConnectionError; any other exception
                                // type falls through to onInnerError.
                                if (exception is UnknownHostException || exception is SocketTimeoutException)
                                    view.onRefundConnectionError()
                                else view.onInnerError()
                            })
        }
    }

    override fun updateUserProfile(name: String?, avatar: String?, about: String?, locale: String?) {
        launch {
            // The userId value is only a gate and is not passed to updateUserProfile. An empty id
            // makes the filter drop it, so the chain completes with no update request, no
            // onEditProfile call and no logged error. The nullable fields are forwarded to the
            // repository unchanged.
            userRepository.userId
                    .filter { userId -> userId.isNotEmpty() }
                    .flatMap { userRepository.updateUserProfile(name, avatar, about, locale).toMaybe() }
                    .subscribeIoObserveMain()
                    .subscribe({ updatedRow -> view.onEditProfile(updatedRow) }, { exception -> AppLogger.error(exception) })
        }
    }

    /**
     * Publishes AuthEvent.LogOut to the auth notifications interactor and calls nothing on the
     * view.
     */
    override fun logout() {
        authNotificationsInteractor.publishNotification(AuthEvent.LogOut)
    }
}
