/*
 * Sends a SettingBody to the settings repository and calls onSettings on the view once the request
 * succeeds. A failure is only logged through AppLogger, so the view gets no callback at all. This
 * chain is the same as settings in SettingsActivityPresenterImpl.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.presenter.SettingsPresenter
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.SettingsView

import io.reactivex.disposables.CompositeDisposable

class SettingsPresenterImpl(val repository: SettingsRepository, val view: SettingsView) : SettingsPresenter {
    override val disposables = CompositeDisposable()

    override fun settings(model: SettingBody) {
        launch {
            repository
                    .settings(model)
                    .subscribeIoObserveMain()
                    .subscribe({ view.onSettings() }, { exception -> AppLogger.error(exception) })
        }
    }
}
