/*
 * Binds the social fragment held by FragmentModule as the AuthSocialView and builds the social
 * auth presenter from that view and UserRepository.
 */
package com.valvorix.betting.di.subcomponent.user.auth.social

import com.trello.rxlifecycle2.LifecycleProvider
import com.valvorix.betting.di.FragmentModule
import com.valvorix.betting.fragment.SocialFragment
import com.valvorix.betting.presenter.impl.AuthSocialPresenterImpl
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.view.AuthSocialView
import dagger.Module
import dagger.Provides

@Module
class SocialModule(fragment: SocialFragment) : FragmentModule(fragment) {

    @Provides
    fun provideAuthSocialView(): AuthSocialView {
        return fragment as AuthSocialView
    }

    @Provides
    fun provideAuthSocialPresenter(repository: UserRepository, view: AuthSocialView): AuthSocialPresenterImpl {
        // SocialFragment must implement LifecycleProvider, or this cast throws ClassCastException
        // when the presenter is requested.
        return AuthSocialPresenterImpl(repository, view, fragment as LifecycleProvider<*>)
    }

}
