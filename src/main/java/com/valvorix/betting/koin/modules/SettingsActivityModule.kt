/*
 * Koin module giving SettingsActivity its own scope that holds the unsubscribe and settings
 * presenters. Both are scoped, so each is built once per activity scope and reused for later
 * lookups in that scope. Their repositories and the interactor are resolved through that scope.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.presenter.SettingsActivityPresenter
import com.valvorix.betting.presenter.UnsubscribePresenter
import com.valvorix.betting.presenter.impl.SettingsActivityPresenterImpl
import com.valvorix.betting.presenter.impl.UnsubscribePresenterImpl
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.UnsubscribeRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.SettingsActivityView
import org.koin.core.module.Module
import org.koin.dsl.module

val settingsActivityModule: Module = module {

    scope<SettingsActivity> {
        scoped<UnsubscribePresenter> {
            UnsubscribePresenterImpl(repository = get<UnsubscribeRepository>())
        }

        // The view comes from the first injection parameter. It must be passed on the first lookup
        // in a scope, because later lookups return the cached presenter.
        scoped<SettingsActivityPresenter> { (settingsActivityView: SettingsActivityView) ->
            SettingsActivityPresenterImpl(
                settingsRepository = get<SettingsRepository>(),
                userRepository = get<UserRepository>(),
                authNotificationsInteractor = get<AuthNotificationsInteractor>(),
                view = settingsActivityView
            )
        }
    }
}
