/*
 * Binds the sign-in fragment held by FragmentModule as the AuthEmailView and builds the email auth
 * presenter from that view and UserRepository.
 */
package com.valvorix.betting.di.subcomponent.user.auth.email

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.SignInFragment
import com.valvorix.betting.presenter.impl.AuthEmailPresenterImpl
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthEmailView
import dagger.Module
import dagger.Provides

@Module
class EmailModule(fragment: SignInFragment) : FragmentModule(fragment) {

    @Provides
    fun provideAuthEmailView(): AuthEmailView {
        return fragment as AuthEmailView
    }

    @Provides
    fun provideAuthEmailPresenter(repository: UserRepository, view: AuthEmailView): AuthEmailPresenterImpl {
        // The fragment is cast to LifecycleProvider, so SignInFragment must implement it or this
        // provider throws ClassCastException at injection.
        return AuthEmailPresenterImpl(repository, view, fragment as LifecycleProvider<*>)
    }

}
