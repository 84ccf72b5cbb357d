/*
 * Binds the ChangePasswordActivity held by ActivityModule as the ChangePasswordView and builds the
 * change-password presenter from that view and UserRepository.
 */
package com.valvorix.betting.di.subcomponent.user.password.change

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.activity.ChangePasswordActivity
import com.valvorix.betting.di.ActivityModule
import com.valvorix.betting.presenter.impl.ChangePasswordPresenterImpl
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ChangePasswordView
import dagger.Module
import dagger.Provides

@Module
class ChangeModule(activity: ChangePasswordActivity) : ActivityModule(activity) {

    @Provides
    fun provideProfileView(): ChangePasswordView {
        return activity as ChangePasswordView
    }

    @Provides
    fun provideChangePasswordPresenter(repository: UserRepository, view: ChangePasswordView): ChangePasswordPresenterImpl {
        return ChangePasswordPresenterImpl(repository, view, activity as LifecycleProvider<*>)
    }

}
