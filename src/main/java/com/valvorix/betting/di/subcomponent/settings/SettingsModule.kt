/*
 * Supplies the settings view and presenter from an IntentService, which also acts as the
 * SettingsView. It does not extend FragmentModule, and its presenter gets no lifecycle provider.
 */
package com.valvorix.betting.di.subcomponent.settings

import android.app.IntentService
import com.valvorix.betting.presenter.impl.SettingsPresenterImpl
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.view.SettingsView
import dagger.Module
import dagger.Provides

@Module
class SettingsModule(private val service: IntentService) {

    /**
     * Throws ClassCastException if the service does not implement SettingsView.
     */
    @Provides
    fun provideSettingsView(): SettingsView = service as SettingsView

    @Provides
    fun provideSettingsPresenter(repository: SettingsRepository,
                                 view: SettingsView): SettingsPresenterImpl
            = SettingsPresenterImpl(repository, view)

}
