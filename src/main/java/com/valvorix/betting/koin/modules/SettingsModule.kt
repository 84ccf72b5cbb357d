/*
 * Koin module that provides a settings presenter bound to a caller-supplied view, plus an empty
 * NotificationActivity scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.activity.NotificationActivity
import com.valvorix.betting.presenter.SettingsPresenter
import com.valvorix.betting.presenter.impl.SettingsPresenterImpl
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.view.SettingsView
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsModule: Module = module {

    // As a factory, every lookup builds a new presenter, and each lookup must pass a SettingsView
    // parameter.
    factory<SettingsPresenter> { (settingsView: SettingsView) ->
        SettingsPresenterImpl(
            repository = get<SettingsRepository>(),
            view = settingsView
        )
    }

    // Registers the activity scope without any definitions
    scope<NotificationActivity> {

    }
}
