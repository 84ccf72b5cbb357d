/*
 * Binds the reset-password screen for Dagger. The fragment passed to the constructor serves as
 * both the view and the lifecycle provider. The presenter is built from that fragment plus a
 * UserRepository taken from the parent graph.
 */
package com.valvorix.betting.di.subcomponent.user.password.reset

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.ResetPasswordFragment
import com.valvorix.betting.presenter.impl.ResetPasswordPresenterImpl
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.ResetPasswordView
import dagger.Module
import dagger.Provides

@Module
class ResetModule(fragment: ResetPasswordFragment) : FragmentModule(fragment) {

    @Provides
    fun provideProfileView(): ResetPasswordView {
        // This cast throws ClassCastException unless the fragment implements ResetPasswordView.
        return (fragment as ResetPasswordView)
    }

    @Provides
    fun provideResetPasswordPresenter(repository: UserRepository, view: ResetPasswordView): ResetPasswordPresenterImpl {
        return ResetPasswordPresenterImpl(repository, view, fragment as LifecycleProvider<FragmentEvent>)
    }

}
